/* Stand-in for the FineBoost SDK's AdInitResultListener (not served here): the result of FineSdk.init. */
package com.fineboost.ads;

public interface AdInitResultListener {
    void onSuccess();

    void onFailure(AdError adError);
}
