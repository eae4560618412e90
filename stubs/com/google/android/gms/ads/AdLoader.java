/* Stand-in for the Google Mobile Ads SDK's AdLoader (not served here): every load fills with one placeholder
   UnifiedNativeAd, handed to the unified-native listener posted on the main looper. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * With a native listener set, each load posts a placeholder UnifiedNativeAd to it on the main
 * looper, ignoring the request, ad unit id and options; the real AdLoader fetches an ad over the
 * network and can fail with no fill.
 */
public class AdLoader {

    /* Stand-in code passed to onAdFailedToLoad when no native format was asked for. */
    private static final int ERROR_NO_FORMAT = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener unifiedNativeAdListener;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        this.unifiedNativeAdListener = builder.unifiedNativeAdListener;
        this.adListener = builder.adListener;
    }

    public void loadAd(AdRequest adRequest) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (unifiedNativeAdListener != null) {
                    unifiedNativeAdListener.onUnifiedNativeAdLoaded(new UnifiedNativeAd());
                } else if (adListener != null) {
                    adListener.onAdFailedToLoad(ERROR_NO_FORMAT);
                }
            }
        });
    }

    public static class Builder {

        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener unifiedNativeAdListener;
        private AdListener adListener;
        private NativeAdOptions nativeAdOptions;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            this.unifiedNativeAdListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions nativeAdOptions) {
            this.nativeAdOptions = nativeAdOptions;
            return this;
        }

        public Builder withAdListener(AdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
