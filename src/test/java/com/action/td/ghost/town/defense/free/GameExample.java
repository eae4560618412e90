/*
 * Runs the game end to end under Robolectric, calling each Unity entry point by reflection and
 * printing the tagged log lines each call produces. A local GreenMail server receives the feedback
 * mail unless smtp.port names another server, and the run ends with the signature call and two
 * answers to the back-button dialog.
 */
package com.action.td.ghost.town.defense.free;

import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.pm.Signature;
import android.os.Looper;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;

import javax.mail.internet.MimeMessage;

/**
 * The start: Android (Robolectric) starts GameApplication and UnityPlayerActivity from the manifest,
 * and this example plays Unity's part, calling the activity's methods by name and printing what
 * Unity receives. Run with: mvn -B test -Dtest=GameExample [-Dsmtp.host=127.0.0.1 -Dsmtp.port=2525]
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    private UnityPlayerActivity activity;

    @Test
    public void play() throws Exception {
        String smtpPort = System.getProperty("smtp.port");
        GreenMail mailServer = null;
        if (smtpPort == null) {
            mailServer = new GreenMail(new ServerSetup(3025, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
            mailServer.start();
            mailServer.setUser(Config.EMAIL, Config.PASSWORD);
        }
        // Config fields are static, so they must be set before the activity sends any mail.
        Config.SMTP_HOST = System.getProperty("smtp.host", "127.0.0.1");
        Config.SMTP_PORT = Integer.parseInt(smtpPort == null ? "3025" : smtpPort);

        // setup() drives create, start and resume, so the dialog answered next already exists.
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        System.out.println("Started " + activity.getApplication().getClass().getSimpleName()
                + " and " + activity.getClass().getSimpleName());
        System.out.println("User agrees to the privacy policy");
        answerDialog(DialogInterface.BUTTON_POSITIVE);

        unity("HasVideo", "");
        unity("ShowVideoAd", "");
        unity("GetIabInfo", "");
        // Arguments use the formats the activity parses: commas split fields, and "!" splits each
        // key from its value.
        unity("Purchase", "g7_tgaa011609002.coins1.99");
        unity("CountEvent", "shop_open,tab!coins");
        unity("CalculateEvent", "coins_spent,120,item!tower");
        unity("LevelStart", "3");
        unity("LevelEnd", "3");
        unity("LevelFail", "4");
        unity("AdjustEvent", "abc123");
        unity("getOnlineParam", "ad_interval");
        unity("getOnlineParam", "no_such_param");
        unity("SendEmailToUs", "Hello from the example: the tower does not fire.");
        if (mailServer != null) {
            // Waits up to 10 000 ms for one message; the loop then prints whatever arrived, even
            // nothing.
            mailServer.waitForIncomingEmail(10000, 1);
            for (MimeMessage mail : mailServer.getReceivedMessages()) {
                System.out.println("  mail to " + mail.getAllRecipients()[0] + ": \"" + mail.getSubject()
                        + "\": " + String.valueOf(mail.getContent()).trim());
            }
            mailServer.stop();
        }

        // Robolectric installs the package unsigned; give it a certificate as an installed APK has.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .signatures = new Signature[]{new Signature("308201a2".getBytes("US-ASCII"))};
        // toCharsString renders the signature bytes as a hex string.
        System.out.println("Unity calls GetSignature()\n  returns " + activity.GetSignature().toCharsString());

        System.out.println("User presses back and answers No");
        // Each press opens a new dialog, and answerDialog clicks on the latest one.
        activity.onBackPressed();
        answerDialog(DialogInterface.BUTTON_NEGATIVE);
        System.out.println("  game still running: " + !activity.isFinishing());
        System.out.println("User presses back and answers Yes");
        activity.onBackPressed();
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        System.out.println("  game finishing: " + activity.isFinishing());
    }

    /** Calls the activity's public method by name, as Unity does, and prints what Unity receives. */
    private void unity(String method, String argument) throws Exception {
        // Clearing first limits the printout to lines logged during this call.
        ShadowLog.clear();
        // getMethod finds only public methods taking exactly one String, so each name here must
        // match such a method.
        Method m = UnityPlayerActivity.class.getMethod(method, String.class);
        m.invoke(activity, argument);
        // Runs work posted to the main looper so its callbacks have logged before the printout.
        shadowOf(Looper.getMainLooper()).idle();
        // Only the mail send gets an extra second before its logs are read.
        Thread.sleep(method.equals("SendEmailToUs") ? 1000 : 0);
        System.out.println("Unity calls " + method + "(\"" + argument + "\")");
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Lines under any other tag are skipped.
            if (item.tag.equals("Unity") || item.tag.equals("Umeng") || item.tag.equals("UMGameAgent")
                    || item.tag.equals("Adjust") || item.tag.equals("SendMail")) {
                System.out.println("  " + item.tag + ": " + item.msg);
            }
        }
    }

    private static void answerDialog(int button) {
        // getLatestAlertDialog returns null when no dialog was shown, so this call then fails with
        // a NullPointerException.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
