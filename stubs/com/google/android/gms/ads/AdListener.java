/* Stand-in for the Google Mobile Ads SDK's AdListener (not served here): banner, interstitial and
   native-loader events; every method is empty so callers override only what they need. */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
