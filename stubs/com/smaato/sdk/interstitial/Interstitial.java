/* Stand-in for the Smaato SDK's Interstitial entry point (not served here): every load with a non-empty ad space id
   fills with a placeholder InterstitialAd, reported to the listener posted on the main looper. */
package com.smaato.sdk.interstitial;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public final class Interstitial {

    private Interstitial() {
    }

    public static void loadAd(final String adSpaceId, final EventListener eventListener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adSpaceId)) {
                    eventListener.onAdFailedToLoad(new InterstitialRequestError(1, "empty ad space id"));
                } else {
                    eventListener.onAdLoaded(new InterstitialAd(eventListener));
                }
            }
        });
    }
}
