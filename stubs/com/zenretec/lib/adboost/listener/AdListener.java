/* Stand-in for the self-promotion ads module's AdListener (module not present here): ad events,
   all optional to override. */
package com.zenretec.lib.adboost.listener;

public abstract class AdListener {
    public void onAdError(String error) {
    }

    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }

    public void onAdShow() {
    }

    public void onAdClosed() {
    }
}
