/* Stand-in for the InMobi SDK's InMobiInterstitial (not served here): load fills with a
 * placeholder ad; show reports will-display, displayed, rewards unlocked and dismissed. */
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.inmobi.ads.listeners.InterstitialAdEventListener;

import java.util.HashMap;
import java.util.Map;

public class InMobiInterstitial {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final InterstitialAdEventListener listener;

    /** True from a finished load until the ad is shown. */
    private boolean loaded;

    public InMobiInterstitial(Context context, long placementId, InterstitialAdEventListener listener) {
        this.listener = listener;
    }

    public void load() {
        mainHandler.post(() -> {
            loaded = true;
            if (listener != null) {
                listener.onAdReceived(this);
                listener.onAdLoadSucceeded(this);
            }
        });
    }

    public void show() {
        if (!loaded) {
            mainHandler.post(() -> {
                if (listener != null) {
                    listener.onAdDisplayFailed(this);
                }
            });
            return;
        }
        loaded = false;
        mainHandler.post(() -> {
            if (listener == null) {
                return;
            }
            listener.onAdWillDisplay(this);
            listener.onAdDisplayed(this);
            Map<Object, Object> rewards = new HashMap<>();
            rewards.put("Coins", 1);
            listener.onRewardsUnlocked(this, rewards);
            listener.onAdDismissed(this);
        });
    }
}
