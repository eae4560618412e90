/* Stand-in for the InMobi SDK's InMobiBanner (not served here): a banner view showing a plain
 * placeholder; load fills it, posted on the main looper, and display is reported once attached. */
package com.inmobi.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.inmobi.ads.listeners.BannerAdEventListener;

import java.util.HashMap;

public class InMobiBanner extends FrameLayout {

    public enum AnimationType {
        ANIMATION_OFF
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private BannerAdEventListener listener;
    private boolean loaded;
    private boolean displayed;

    public InMobiBanner(Context context, long placementId) {
        super(context);
        setBackgroundColor(Color.rgb(0xE6, 0x51, 0x00));
        TextView label = new TextView(context);
        label.setText("Ad");
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(v -> {
            if (loaded && listener != null) {
                listener.onAdClicked(this, new HashMap<>());
            }
        });
    }

    public void setListener(BannerAdEventListener listener) {
        this.listener = listener;
    }

    public void setEnableAutoRefresh(boolean enabled) {
        // Nothing refreshes in the stand-in.
    }

    public void setAnimationType(AnimationType animationType) {
        // The placeholder is never animated.
    }

    public void load() {
        mainHandler.post(() -> {
            loaded = true;
            displayed = false;
            if (listener != null) {
                listener.onAdLoadSucceeded(this);
            }
            reportDisplayIfShowing();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mainHandler.post(this::reportDisplayIfShowing);
    }

    /** The ad counts as displayed once it is loaded and the view is attached to a window. */
    private void reportDisplayIfShowing() {
        if (loaded && !displayed && isAttachedToWindow()) {
            displayed = true;
            if (listener != null) {
                listener.onAdDisplayed(this);
            }
        }
    }
}
