/* Stand-in for the InMobi SDK's InMobiNative (not served here): load fills with placeholder texts
 * and no icon; the primary view is a plain placeholder whose creation counts as the impression. */
package com.inmobi.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.inmobi.ads.listeners.NativeAdEventListener;

public class InMobiNative {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final NativeAdEventListener listener;

    /** True from a finished load until the primary view has been handed out. */
    private boolean loaded;

    public InMobiNative(Context context, long placementId, NativeAdEventListener listener) {
        this.listener = listener;
    }

    public void load() {
        mainHandler.post(() -> {
            loaded = true;
            if (listener != null) {
                listener.onAdLoadSucceeded(this);
            }
        });
    }

    public void destroy() {
        mainHandler.removeCallbacksAndMessages(null);
        loaded = false;
    }

    public boolean isReady() {
        return loaded;
    }

    public String getAdTitle() {
        return "Placeholder ad";
    }

    public String getAdDescription() {
        return "A stand-in native ad with no real content.";
    }

    public String getAdCtaText() {
        return "Open";
    }

    /** There is no icon to fetch, so no url is given. */
    public String getAdIconUrl() {
        return null;
    }

    public View getPrimaryViewOfWidth(Context context, View convertView, ViewGroup parent, int width) {
        Context viewContext = context != null ? context : parent.getContext();
        FrameLayout view = new FrameLayout(viewContext);
        view.setBackgroundColor(Color.rgb(0xE6, 0x51, 0x00));
        TextView label = new TextView(viewContext);
        label.setText("Ad");
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        view.addView(label, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        view.setLayoutParams(new ViewGroup.LayoutParams(width, width * 9 / 16));

        if (loaded) {
            loaded = false;
            mainHandler.post(() -> {
                if (listener != null) {
                    listener.onAdImpressed(this);
                }
            });
        }
        return view;
    }

    public void reportAdClickAndOpenLandingPage() {
        // No landing page is opened; only the click is reported.
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onAdClicked(this);
            }
        });
    }
}
