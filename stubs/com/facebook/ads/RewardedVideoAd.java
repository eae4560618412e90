/* Stand-in for the Audience Network SDK's RewardedVideoAd (not served here): every load fills with a placeholder,
   also a load from a bid payload of this placement; show reports impression, completed, then closed. All events
   are posted on the main looper. */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RewardedVideoAd implements Ad {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private RewardedVideoAdListener adListener;
    private boolean loaded;
    private boolean destroyed;

    public RewardedVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public RewardedVideoLoadAdConfig.Builder buildLoadAdConfig() {
        return new RewardedVideoLoadAdConfig.Builder();
    }

    public RewardedVideoShowAdConfig.Builder buildShowAdConfig() {
        return new RewardedVideoShowAdConfig.Builder();
    }

    /**
     * The bid payload is only checked against the placement prefix; the real SDK loads the ad the
     * payload describes and can fail on its own errors.
     */
    public void loadAd(RewardedVideoLoadAdConfig config) {
        adListener = config.adListener;
        final String bidPayload = config.bidPayload;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                // The stand-in bidder writes payloads as "<placementId>#<bid number>".
                if (bidPayload != null && !bidPayload.startsWith(placementId + "#")) {
                    loaded = false;
                    if (adListener != null) {
                        adListener.onError(RewardedVideoAd.this,
                                new AdError(AdError.BID_PAYLOAD_MISMATCH, "Bid payload is not for placement " + placementId));
                    }
                    return;
                }
                loaded = true;
                if (adListener != null) {
                    adListener.onAdLoaded(RewardedVideoAd.this);
                }
            }
        });
    }

    /* True once a load has filled, false again once the ad has been shown or destroyed. */
    public boolean isAdLoaded() {
        return loaded;
    }

    /* The placeholder never expires; only a destroyed ad is invalidated. */
    public boolean isAdInvalidated() {
        return destroyed;
    }

    public void show() {
        show(buildShowAdConfig().build());
    }

    /**
     * No video is played: completed and closed follow the impression in one posted run, while the
     * real SDK reports completed only once the user has watched the video.
     */
    public void show(RewardedVideoShowAdConfig config) {
        final boolean canShow = loaded;
        loaded = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (adListener == null) {
                    return;
                }
                if (!canShow) {
                    adListener.onError(RewardedVideoAd.this, new AdError(AdError.NO_LOADED_AD, "No ad is loaded to show"));
                    return;
                }
                adListener.onLoggingImpression(RewardedVideoAd.this);
                adListener.onRewardedVideoCompleted();
                adListener.onRewardedVideoClosed();
            }
        });
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
        handler.removeCallbacksAndMessages(null);
    }

    public static class RewardedVideoLoadAdConfig {

        private final RewardedVideoAdListener adListener;
        private final String bidPayload;

        private RewardedVideoLoadAdConfig(RewardedVideoAdListener adListener, String bidPayload) {
            this.adListener = adListener;
            this.bidPayload = bidPayload;
        }

        public static class Builder {

            private RewardedVideoAdListener adListener;
            private String bidPayload;

            private Builder() {
            }

            public Builder withAdListener(RewardedVideoAdListener adListener) {
                this.adListener = adListener;
                return this;
            }

            public Builder withBid(String bidPayload) {
                this.bidPayload = bidPayload;
                return this;
            }

            public RewardedVideoLoadAdConfig build() {
                return new RewardedVideoLoadAdConfig(adListener, bidPayload);
            }
        }
    }

    public static class RewardedVideoShowAdConfig {

        private RewardedVideoShowAdConfig() {
        }

        public static class Builder {

            private Builder() {
            }

            public RewardedVideoShowAdConfig build() {
                return new RewardedVideoShowAdConfig();
            }
        }
    }
}
