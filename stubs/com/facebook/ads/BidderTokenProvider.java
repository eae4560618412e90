/* Stand-in for the Audience Network SDK's BidderTokenProvider (not served here): a fixed placeholder token. */
package com.facebook.ads;

import android.content.Context;

public class BidderTokenProvider {

    private BidderTokenProvider() {
    }

    public static String getBidderToken(Context context) {
        return "stand-in-bidder-token";
    }
}
