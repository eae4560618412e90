/*
 * Builds a fresh AdMob request with no targeting or extras on each call.
 */
package com.zenretec.lib.nads.ad.admob;

import com.google.android.gms.ads.AdRequest;

public class AdRequestHelper {
    public static AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }
}
