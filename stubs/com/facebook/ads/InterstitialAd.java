/* Stand-in for the Audience Network SDK's InterstitialAd (not served here): every load fills with a placeholder;
   show reports displayed, impression, then dismissed. All events are posted on the main looper. */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private InterstitialAdListener adListener;
    private boolean loaded;
    private boolean destroyed;

    public InterstitialAd(Context context, String placementId) {
    }

    public InterstitialLoadAdConfig.Builder buildLoadAdConfig() {
        return new InterstitialLoadAdConfig.Builder();
    }

    public InterstitialShowAdConfig.Builder buildShowAdConfig() {
        return new InterstitialShowAdConfig.Builder();
    }

    /**
     * The load always fills with no network request; the real SDK fetches an ad and can report a
     * failure through onError.
     */
    public void loadAd(InterstitialLoadAdConfig config) {
        adListener = config.adListener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                loaded = true;
                if (adListener != null) {
                    adListener.onAdLoaded(InterstitialAd.this);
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

    /**
     * Nothing is put on screen: displayed, impression and dismissed all arrive in one posted run,
     * while the real SDK opens a full-screen ad and reports dismissed only when the user closes
     * it.
     */
    public void show(InterstitialShowAdConfig config) {
        final boolean canShow = loaded;
        loaded = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (adListener == null) {
                    return;
                }
                if (!canShow) {
                    adListener.onError(InterstitialAd.this, new AdError(AdError.NO_LOADED_AD, "No ad is loaded to show"));
                    return;
                }
                adListener.onInterstitialDisplayed(InterstitialAd.this);
                adListener.onLoggingImpression(InterstitialAd.this);
                adListener.onInterstitialDismissed(InterstitialAd.this);
            }
        });
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
        handler.removeCallbacksAndMessages(null);
    }

    public static class InterstitialLoadAdConfig {

        private final InterstitialAdListener adListener;

        private InterstitialLoadAdConfig(InterstitialAdListener adListener) {
            this.adListener = adListener;
        }

        public static class Builder {

            private InterstitialAdListener adListener;

            private Builder() {
            }

            public Builder withAdListener(InterstitialAdListener adListener) {
                this.adListener = adListener;
                return this;
            }

            public Builder withCacheFlags(CacheFlag cacheFlag) {
                // Nothing is cached for a placeholder ad.
                return this;
            }

            public InterstitialLoadAdConfig build() {
                return new InterstitialLoadAdConfig(adListener);
            }
        }
    }

    public static class InterstitialShowAdConfig {

        private InterstitialShowAdConfig() {
        }

        public static class Builder {

            private Builder() {
            }

            public InterstitialShowAdConfig build() {
                return new InterstitialShowAdConfig();
            }
        }
    }
}
