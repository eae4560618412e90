/* Stand-in for the Smaato SDK's BannerView (not served here): a placeholder banner (dark cyan with "Ad") that
   fills every load with a non-empty ad space id; results are posted on the main looper to the listener set by then. */
package com.smaato.sdk.banner.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.smaato.sdk.banner.ad.AutoReloadInterval;
import com.smaato.sdk.banner.ad.BannerAdSize;

public class BannerView extends FrameLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private EventListener eventListener;
    private boolean loaded;
    private boolean impressionReported;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.parseColor("#00838F"));
        TextView label = new TextView(context);
        label.setText("Ad");
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void setAutoReloadInterval(AutoReloadInterval autoReloadInterval) {
        // The stand-in never reloads on its own, whatever the interval.
    }

    public void loadAd(final String adSpaceId, BannerAdSize bannerAdSize) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                EventListener listener = eventListener;
                if (TextUtils.isEmpty(adSpaceId)) {
                    loaded = false;
                    if (listener != null) {
                        listener.onAdFailedToLoad(BannerView.this, new BannerError(1, "empty ad space id"));
                    }
                    return;
                }
                loaded = true;
                impressionReported = false;
                if (listener != null) {
                    listener.onAdLoaded(BannerView.this);
                }
                if (isAttachedToWindow()) {
                    reportImpression();
                }
            }
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        eventListener = null;
        loaded = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.post(new Runnable() {
            @Override
            public void run() {
                reportImpression();
            }
        });
    }

    /* The impression of a loaded ad is reported once, when the view is on screen. */
    private void reportImpression() {
        if (loaded && !impressionReported && isAttachedToWindow() && eventListener != null) {
            impressionReported = true;
            eventListener.onAdImpression(this);
        }
    }

    public interface EventListener {
        void onAdLoaded(BannerView bannerView);

        void onAdFailedToLoad(BannerView bannerView, BannerError bannerError);

        void onAdImpression(BannerView bannerView);

        void onAdClicked(BannerView bannerView);

        void onAdTTLExpired(BannerView bannerView);
    }
}
