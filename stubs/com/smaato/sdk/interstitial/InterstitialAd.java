/* Stand-in for the Smaato SDK's InterstitialAd (not served here): showAd reports opened, impression and closed
   (posted on the main looper); an ad shows only once, a second showAd reports an error. */
package com.smaato.sdk.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private final EventListener eventListener;
    private boolean shown;

    InterstitialAd(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void showAd(Activity activity) {
        final boolean alreadyShown = shown;
        shown = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (alreadyShown) {
                    eventListener.onAdError(InterstitialAd.this, new InterstitialError(2, "ad already shown"));
                    return;
                }
                eventListener.onAdOpened(InterstitialAd.this);
                eventListener.onAdImpression(InterstitialAd.this);
                eventListener.onAdClosed(InterstitialAd.this);
            }
        });
    }
}
