/* Stand-in for the Smaato SDK's UnifiedBidding (not served here): every prebid for a non-empty ad space id answers,
   posted on the main looper, with one UBBid at the fixed price BID_PRICE; an empty id answers with an error. */
package com.smaato.sdk.ub;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public final class UnifiedBidding {

    /* The price (CPM, USD) of every stand-in bid, whatever the ad space or format. */
    private static final double BID_PRICE = 1.0;

    private UnifiedBidding() {
    }

    public static void prebidBanner(String adSpaceId, UBBannerSize bannerSize, PrebidListener listener) {
        answer(adSpaceId, listener);
    }

    public static void prebidInterstitial(String adSpaceId, PrebidListener listener) {
        answer(adSpaceId, listener);
    }

    private static void answer(final String adSpaceId, final PrebidListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adSpaceId)) {
                    listener.onPrebidResult(null, new UBBidRequestError(1, "empty ad space id"));
                } else {
                    listener.onPrebidResult(new UBBid(BID_PRICE), null);
                }
            }
        });
    }

    public interface PrebidListener {
        void onPrebidResult(UBBid bid, UBBidRequestError error);
    }
}
