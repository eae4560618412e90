/* Stand-in for the AppLovin SDK's AppLovinAdView (not served here): a banner view showing a plain
 * placeholder; loadNextAd fills it with a placeholder ad, posted on the main looper. */
package com.applovin.adview;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;

/**
 * Shows a fixed teal box labelled "Ad" instead of served ad content. loadNextAd always succeeds
 * with an empty ad in a main-looper post, where the real SDK can report failedToReceiveAd. Display
 * is reported once per loaded ad, only after the view is attached to a window.
 */
public class AppLovinAdView extends FrameLayout {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private AppLovinAdLoadListener adLoadListener;
    private AppLovinAdDisplayListener adDisplayListener;
    private AppLovinAdClickListener adClickListener;
    /**
     * This stub stores the listener but never calls it.
     */
    private AppLovinAdViewEventListener adViewEventListener;

    private AppLovinAd currentAd;
    private boolean displayed;

    public AppLovinAdView(AppLovinAdSize adSize, Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0x00, 0x79, 0x6B));
        TextView label = new TextView(context);
        label.setText("Ad");
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(v -> {
            if (currentAd != null && adClickListener != null) {
                adClickListener.adClicked(currentAd);
            }
        });
    }

    public void setAdLoadListener(AppLovinAdLoadListener listener) {
        adLoadListener = listener;
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        adDisplayListener = listener;
    }

    public void setAdClickListener(AppLovinAdClickListener listener) {
        adClickListener = listener;
    }

    public void setAdViewEventListener(AppLovinAdViewEventListener listener) {
        adViewEventListener = listener;
    }

    public void loadNextAd() {
        AppLovinAd ad = new AppLovinAd();
        mainHandler.post(() -> {
            currentAd = ad;
            displayed = false;
            if (adLoadListener != null) {
                adLoadListener.adReceived(ad);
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
        if (currentAd != null && !displayed && isAttachedToWindow()) {
            displayed = true;
            if (adDisplayListener != null) {
                adDisplayListener.adDisplayed(currentAd);
            }
        }
    }
}
