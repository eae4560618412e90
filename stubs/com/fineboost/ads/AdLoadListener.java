/* Stand-in for the FineBoost SDK's AdLoadListener (not served here): the result of FineSdk.loadAd. */
package com.fineboost.ads;

public interface AdLoadListener {
    void loadSuccess();

    void loadError(AdError adError);
}
