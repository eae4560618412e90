/* Stand-in for the Facebook Bidding Kit's FacebookBidder (not served here): every bid request answers, posted on
   the main looper, with one bid at the fixed price 1.5 (BID_PRICE); the bid records notifyWin / notifyLoss in its fields. */
package com.facebook.biddingkit.facebook.bidder;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.facebook.biddingkit.bidders.BidResponseCallback;
import com.facebook.biddingkit.bidders.BidderWithNotifier;
import com.facebook.biddingkit.gen.BidWithNotification;
import com.facebook.biddingkit.gen.FacebookAdBidFormat;

import java.util.concurrent.atomic.AtomicInteger;

public class FacebookBidder implements BidderWithNotifier {

    /* The price (eCPM) of every stand-in bid. */
    private static final double BID_PRICE = 1.5;
    private static final AtomicInteger bidCount = new AtomicInteger();

    private final String placementId;
    private final String bidderToken;

    private FacebookBidder(Builder builder) {
        this.placementId = builder.placementId;
        this.bidderToken = builder.bidderToken;
    }

    /**
     * No bid request leaves the device; the real bidder asks the auction service and its price
     * varies, while here the answer is always the fixed price.
     */
    @Override
    public void retrieveBidWithNotificationCompleted(final BidResponseCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(placementId) || TextUtils.isEmpty(bidderToken)) {
                    callback.handleBidResponseFailure("Missing placement id or bidder token");
                    return;
                }
                // RewardedVideoAd.withBid accepts payloads of the form "<placementId>#<bid number>".
                String payload = placementId + "#" + bidCount.incrementAndGet();
                callback.handleBidResponse(new Bid(placementId, payload));
            }
        });
    }

    private static final class Bid implements BidWithNotification {

        private final String placementId;
        private final String payload;
        private boolean notifiedWin;
        private boolean notifiedLoss;

        Bid(String placementId, String payload) {
            this.placementId = placementId;
            this.payload = payload;
        }

        @Override
        public double getPrice() {
            return BID_PRICE;
        }

        @Override
        public String getPayload() {
            return payload;
        }

        @Override
        public String getPlacementId() {
            return placementId;
        }

        /**
         * The win and loss notices only set fields; the real bid reports the auction outcome back
         * to the network.
         */
        @Override
        public void notifyWin() {
            notifiedWin = true;
        }

        @Override
        public void notifyLoss() {
            notifiedLoss = true;
        }
    }

    public static class Builder {

        private final String placementId;
        private final String bidderToken;

        /* The app id and format do not change the stand-in's bid. */
        public Builder(String appId, String placementId, FacebookAdBidFormat format, String bidderToken) {
            this.placementId = placementId;
            this.bidderToken = bidderToken;
        }

        /**
         * The platform id and test mode are ignored here.
         */
        public Builder setPlatformId(String platformId) {
            return this;
        }

        public Builder setTestMode(boolean testMode) {
            return this;
        }

        public BidderWithNotifier buildWithNotifier() {
            return new FacebookBidder(this);
        }
    }
}
