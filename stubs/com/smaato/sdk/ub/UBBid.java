/* Stand-in for the Smaato SDK's unified-bidding UBBid (not served here): the bid's price (CPM). */
package com.smaato.sdk.ub;

public final class UBBid {

    public final double bidPrice;

    UBBid(double bidPrice) {
        this.bidPrice = bidPrice;
    }
}
