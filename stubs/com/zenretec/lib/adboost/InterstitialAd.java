/* Stand-in for the self-promotion ads module's InterstitialAd (module not present here): one shared
   placeholder interstitial; loading fills it, showing reports show then close. */
package com.zenretec.lib.adboost;

import android.os.Handler;
import android.os.Looper;

import com.zenretec.lib.adboost.listener.AdListener;

public class InterstitialAd {
    private static InterstitialAd instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private AdListener adListener;
    private boolean loaded;

    private InterstitialAd() {
    }

    public static InterstitialAd getInstance() {
        if (instance == null) {
            instance = new InterstitialAd();
        }
        return instance;
    }

    /** Whether a loaded interstitial is waiting to be shown; the page does not matter here. */
    public static boolean hasInterstitial(String page) {
        return instance != null && instance.loaded;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        main.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    public void show(String page) {
        final boolean shown = loaded;
        loaded = false;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (adListener == null) {
                    return;
                }
                if (!shown) {
                    adListener.onAdError("No interstitial loaded");
                    return;
                }
                adListener.onAdShow();
                adListener.onAdClosed();
            }
        });
    }
}
