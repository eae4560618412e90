/* Stand-in for the Unity engine's UnityPlayer (not available here): a plain placeholder view, and
   UnitySendMessage logs each message Unity would receive under the tag "Unity". */
package com.unity3d.player;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

public class UnityPlayer extends FrameLayout {

    private static final String TAG = "Unity";

    public UnityPlayer(Activity activity) {
        super(activity);
        setBackgroundColor(Color.rgb(0x20, 0x22, 0x28));
        setFocusable(true);
        setFocusableInTouchMode(true);

        TextView label = new TextView(activity);
        label.setText("Unity player placeholder");
        label.setTextColor(Color.WHITE);
        label.setTextSize(18);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Logs the message as "object.method(value)", e.g. "SDKInterface.PurchaseOk(coin99)". */
    public static void UnitySendMessage(String object, String method, String value) {
        Log.i(TAG, object + "." + method + "(" + value + ")");
    }

    // There is no engine behind the placeholder: the lifecycle calls have nothing to drive.

    public void pause() {
    }

    public void resume() {
    }

    public void start() {
    }

    public void stop() {
    }

    public void destroy() {
    }

    public void lowMemory() {
    }

    public void configurationChanged(Configuration newConfig) {
    }

    public void windowFocusChanged(boolean hasFocus) {
    }

    /** Nothing consumes input here, so events are reported as not handled. */
    public boolean injectEvent(KeyEvent event) {
        return false;
    }

    public boolean injectEvent(MotionEvent event) {
        return false;
    }
}
