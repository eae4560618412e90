/* Stand-in for the Mintegral SDK's MTGBannerView (not served here): a banner view showing a plain
 * placeholder; load fills it, posted on the main looper, and the impression is logged once attached. */
package com.mintegral.msdk.out;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MTGBannerView extends FrameLayout {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private BannerAdListener listener;
    private boolean loaded;
    private boolean impressionLogged;

    public MTGBannerView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0x6A, 0x1B, 0x9A));
        TextView label = new TextView(context);
        label.setText("Ad");
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(v -> {
            if (loaded && listener != null) {
                listener.onClick();
            }
        });
    }

    public void init(BannerSize bannerSize, String unitId) {
        // The placeholder needs no set-up; the host sizes the view through its layout params.
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        mainHandler.post(() -> {
            loaded = true;
            impressionLogged = false;
            if (listener != null) {
                listener.onLoadSuccessed();
            }
            logImpressionIfShowing();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mainHandler.post(this::logImpressionIfShowing);
    }

    /** The impression counts once the banner is loaded and the view is attached to a window. */
    private void logImpressionIfShowing() {
        if (loaded && !impressionLogged && isAttachedToWindow()) {
            impressionLogged = true;
            if (listener != null) {
                listener.onLogImpression();
            }
        }
    }
}
