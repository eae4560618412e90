/* Stand-in for the Facebook Bidding Kit's FacebookAdBidFormat (not served here): only the format the callers bid for. */
package com.facebook.biddingkit.gen;

public enum FacebookAdBidFormat {
    REWARDED_VIDEO
}
