/* Stand-in for the Facebook Bidding Kit's BidResponseCallback (not served here). */
package com.facebook.biddingkit.bidders;

import com.facebook.biddingkit.gen.BidWithNotification;

public interface BidResponseCallback {

    void handleBidResponse(BidWithNotification bid);

    void handleBidResponseFailure(String errorMessage);
}
