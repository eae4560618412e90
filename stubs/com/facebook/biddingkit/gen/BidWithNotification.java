/* Stand-in for the Facebook Bidding Kit's BidWithNotification (not served here): a bid whose payload loads the
   ad, and which is told whether it won or lost. */
package com.facebook.biddingkit.gen;

public interface BidWithNotification {

    double getPrice();

    String getPayload();

    String getPlacementId();

    void notifyWin();

    void notifyLoss();
}
