package com.zenretec.lib.nads.ad.fbidding;

import com.zenretec.lib.nads.ad.facebook.FacebookSDK;

/**
 * The bidding kit loads Audience Network ads, so it shares the Audience Network initialisation.
 */
public class FbiddingSDK {
    public static void initAd() {
        FacebookSDK.initAd();
    }
}
