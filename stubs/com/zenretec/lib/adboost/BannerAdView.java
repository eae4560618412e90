/* Stand-in for the self-promotion ads module's BannerAdView (module not present here): a purple
   placeholder with the word "Ad"; loadAd fills it, showAd reports the impression. */
package com.zenretec.lib.adboost;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenretec.lib.adboost.listener.AdListener;

public class BannerAdView extends FrameLayout {
    private final Handler main = new Handler(Looper.getMainLooper());
    private AdListener adListener;
    private AdSize adSize = AdSize.BANNER;
    private boolean ready;

    public BannerAdView(Context context) {
        super(context);
        fillPlaceholder(this);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd() {
        main.post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** Shows the loaded banner (consuming it); does nothing when none is loaded. */
    public void showAd() {
        if (!ready) {
            return;
        }
        ready = false;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdShow();
                }
            }
        });
    }

    /** Shared by the banner and native stand-ins: solid purple background with a white "Ad". */
    static void fillPlaceholder(FrameLayout view) {
        view.setBackgroundColor(Color.rgb(0x5E, 0x35, 0xB1));
        TextView label = new TextView(view.getContext());
        label.setText("Ad");
        label.setTextColor(Color.WHITE);
        label.setTextSize(14);
        view.addView(label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
