/* Stand-in for the Audience Network SDK's banner AdView (not served here): every load fills with a placeholder
   (blue with "Ad") of the asked height; onAdLoaded, then onLoggingImpression once on screen, posted on the main looper. */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AdView extends RelativeLayout implements Ad {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AdSize adSize;
    private AdListener adListener;
    private boolean loaded;
    private boolean impressionLogged;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.adSize = adSize;
    }

    public AdViewLoadConfig.Builder buildLoadAdConfig() {
        return new AdViewLoadConfig.Builder();
    }

    /**
     * Every load fills with no network request and never calls onError; the real SDK requests an
     * ad and reports a failure such as no fill through onError.
     */
    public void loadAd(AdViewLoadConfig config) {
        adListener = config.adListener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                showPlaceholder();
                loaded = true;
                impressionLogged = false;
                if (adListener != null) {
                    adListener.onAdLoaded(AdView.this);
                }
                logImpression();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.post(new Runnable() {
            @Override
            public void run() {
                logImpression();
            }
        });
    }

    /* The impression of a loaded banner is logged once, when it is on screen. */
    private void logImpression() {
        if (loaded && !impressionLogged && isAttachedToWindow() && adListener != null) {
            impressionLogged = true;
            adListener.onLoggingImpression(this);
        }
    }

    /**
     * The placeholder has no click handling, so onAdClicked is never called, while the real banner
     * reports taps on the ad.
     */
    private void showPlaceholder() {
        removeAllViews();
        TextView label = new TextView(getContext());
        label.setText("Ad");
        label.setTextColor(Color.WHITE);
        label.setBackgroundColor(Color.parseColor("#1565C0"));
        label.setGravity(Gravity.CENTER);
        int height = (int) (adSize.heightDp * getResources().getDisplayMetrics().density);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, height));
    }

    public static class AdViewLoadConfig {

        private final AdListener adListener;

        private AdViewLoadConfig(AdListener adListener) {
            this.adListener = adListener;
        }

        public static class Builder {

            private AdListener adListener;

            private Builder() {
            }

            public Builder withAdListener(AdListener adListener) {
                this.adListener = adListener;
                return this;
            }

            public AdViewLoadConfig build() {
                return new AdViewLoadConfig(adListener);
            }
        }
    }
}
