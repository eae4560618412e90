/*
 * Checks each Unity-facing method of UnityPlayerActivity by reading what it logs under the Unity
 * tag and the analytics tags. Each test gets a freshly set-up activity and the shared billing
 * instance, and the store's answers are produced by calling its registered listeners directly, so
 * each test controls when its answers arrive and in what order.
 */
package com.action.td.ghost.town.defense.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.fineboost.core.plugin.AppStart;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.unity3d.player.UnityPlayer;
import com.yifants.sdk.purchase.GoogleBillingUtil;
import com.yifants.sdk.purchase.GooglePurchase;
import com.zenretec.lib.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.mail.internet.MimeMessage;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    /**
     * Product id of the coins item, used by the price and purchase tests.
     */
    private static final String COINS = "g7_tgaa011609002.coins1.99";

    private UnityPlayerActivity activity;
    private GoogleBillingUtil store;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        // Shared instance whose listener getters the tests use to deliver the store's answers.
        store = GoogleBillingUtil.getInstance();
        // Drops startup logs so each test sees only the lines it triggers.
        ShadowLog.clear();
    }

    /** What Unity received through UnitySendMessage, in order. */
    static List<String> unity() {
        // Lines logged under the Unity tag, in the order they were logged.
        return logs("Unity");
    }

    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startsFromTheManifestUnderGameApplication() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
        assertTrue(AppStart.mApp instanceof GameApplication);
        assertTrue(BaseApplication.ACTIVITY_LINKED_LIST.contains(activity));
        // The Unity player view must be the first child of the content frame.
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
    }

    @Test
    public void priceListWhenTheStoreCannotAnswerAndWhenItDoes() {
        // Before any query answer the store has no prices, so after idle the failure is the only
        // message.
        activity.GetIabInfo("");
        idle();
        assertEquals(Collections.singletonList("SDKInterface.GetIapInfoFailed()"), unity());

        ShadowLog.clear();
        store.getOnQueryFinishedListener().onQuerySuccess("inapp", Arrays.asList(
                new SkuDetails(COINS, "1,99", "EUR"), new SkuDetails("g7_tgaa011609002.gift.199", "0.99", "EUR")));
        activity.GetIabInfo("");
        // "1,99" is expected to read 199, since commas separate the items in the message, and the
        // currency comes last.
        String expected = "SDKInterface.GetIapInfoOK(" + COINS + "!199,g7_tgaa011609002.gift.199!0.99,EUR)";
        // Two identical messages are expected once the answer has arrived and GetIabInfo is called
        // again, with no idle needed.
        assertEquals(Arrays.asList(expected, expected), unity());
    }

    @Test
    public void purchaseFailsSucceedsAndRecoversFromAnOwnedItem() {
        // With no store answer, idle leaves the purchase reported as failed.
        activity.Purchase(COINS);
        idle();
        assertEquals(Collections.singletonList("SDKInterface.PurchaseFailed()"), unity());

        // The store as a paid one answers: the purchase is consumed.
        ShadowLog.clear();
        activity.Purchase(COINS);
        // Consuming token1 completes the coins purchase, which Unity receives as coin99.
        store.getOnConsumeFinishedListener().onConsumeSuccess("token1");
        assertEquals(Collections.singletonList("SDKInterface.PurchaseOk(coin99)"), unity());

        // Already owned (7): the unconsumed order is found in the history and consumed.
        ShadowLog.clear();
        activity.Purchase("g7_tgaa011609002.gift.199");
        store.getOnPurchaseFinishedListener().onPurchaseFailed(7);
        // The recovery chain runs in this order: unconsumed orders, then the purchase history
        // holding that product, then consumption of the same token.
        store.getOnQueryUnConsumeOrderListener().onQueryUnConsumeSuccess(0,
                Collections.singletonList(new GooglePurchase("token7")));
        store.getOnQueryHistoryQurchaseListener().onPurchaseHistoryResponse("inapp", 1,
                Collections.singletonList(new Purchase("g7_tgaa011609002.gift.199", "token7")));
        store.getOnConsumeFinishedListener().onConsumeSuccess("token7");
        // Only one success message is expected for the whole chain.
        assertEquals(Collections.singletonList("SDKInterface.PurchaseOk(Gift)"), unity());
    }

    @Test
    public void rewardedVideo() {
        // HasVideo's answer must be the first Unity message, and the completion message must
        // appear somewhere after idle.
        activity.HasVideo("");
        activity.ShowVideoAd("");
        idle();
        assertEquals("SDKInterface.OnHasVideoResult(true)", unity().get(0));
        assertTrue(unity().contains("SDKInterface.OnVideoCompleted(true)"));
    }

    @Test
    public void analyticsEventsReachTheServices() {
        // CountEvent takes a name then "!"-separated key/value pairs; CalculateEvent puts a number
        // second. Example: "pay,5,item!gem" becomes onEventValue pay {item=gem} value=5.
        activity.CountEvent("win");
        activity.CountEvent("buy,item!sword!count!2");
        activity.CalculateEvent("pay,5,item!gem");
        activity.LevelStart("1");
        activity.LevelEnd("1");
        activity.LevelFail("2");
        activity.AdjustEvent("abc123");
        assertEquals("onEvent win", logs("Umeng").get(0));
        // The two pairs are checked piece by piece, so their order inside the braces does not
        // matter.
        assertTrue(logs("Umeng").get(1).startsWith("onEvent buy {"));
        assertTrue(logs("Umeng").get(1).contains("item=sword") && logs("Umeng").get(1).contains("count=2"));
        assertEquals("onEventValue pay {item=gem} value=5", logs("Umeng").get(2));
        // Level calls log under UMGameAgent with the level number as given.
        assertEquals(Arrays.asList("startLevel 1", "finishLevel 1", "failLevel 2"), logs("UMGameAgent"));
        assertEquals(Collections.singletonList("trackEvent abc123"), logs("Adjust"));
    }

    @Test
    public void onlineParamPresentAndAbsent() {
        // ad_interval is expected with value 60; an unknown key reports the failure text instead.
        activity.getOnlineParam("ad_interval");
        activity.getOnlineParam("no_such_key");
        assertEquals(Arrays.asList("SDKInterface.GetOnlineParamOK(60)",
                "SDKInterface.GetOnlineParamFailed(result is null or empty)"), unity());
    }

    @Test
    public void feedbackMailReachesTheSupportAddress() throws Exception {
        // A local SMTP server on port 3025 holds the configured account, so the activity's login
        // and send can succeed.
        GreenMail greenMail = new GreenMail(new ServerSetup(3025, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        greenMail.start();
        try {
            greenMail.setUser(Config.EMAIL, Config.PASSWORD);
            // These fields are static, so the values stay set for later tests in the same process.
            Config.SMTP_HOST = "127.0.0.1";
            Config.SMTP_PORT = 3025;
            activity.SendEmailToUs("The tower does not fire.");
            // Waits up to 10 000 ms for one message before checking it.
            assertTrue(greenMail.waitForIncomingEmail(10000, 1));
            MimeMessage mail = greenMail.getReceivedMessages()[0];
            assertEquals("support@mail.example", mail.getAllRecipients()[0].toString());
            // The sender must be the configured account, and the body is compared after trimming
            // surrounding whitespace.
            assertEquals(Config.EMAIL, mail.getFrom()[0].toString());
            assertEquals("Ghost Town Defense(User Feedback)", mail.getSubject());
            assertEquals("The tower does not fire.", ((String) mail.getContent()).trim());
        } finally {
            // Stopping in finally frees port 3025 even when an assertion fails.
            greenMail.stop();
        }
    }

    @Test
    public void backAsksBeforeLeaving() {
        // Back opens a confirmation dialog; No keeps the activity running, and a second press
        // answered Yes finishes it.
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }
}
