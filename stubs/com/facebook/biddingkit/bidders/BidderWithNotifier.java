/* Stand-in for the Facebook Bidding Kit's BidderWithNotifier (not served here): a bidder whose bids can be
   notified of a win or loss; AdPlatform also checks for this class by reflection. */
package com.facebook.biddingkit.bidders;

public interface BidderWithNotifier {

    void retrieveBidWithNotificationCompleted(BidResponseCallback callback);
}
