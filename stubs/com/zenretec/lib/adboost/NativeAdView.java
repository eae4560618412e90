/* Stand-in for the self-promotion ads module's NativeAdView (module not present here): a purple
   placeholder with the word "Ad"; loadAd fills it, showAd reports the impression. */
package com.zenretec.lib.adboost;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.zenretec.lib.adboost.listener.AdListener;

public class NativeAdView extends FrameLayout {
    private final Handler main = new Handler(Looper.getMainLooper());
    private AdListener adListener;
    private boolean ready;

    public NativeAdView(Context context) {
        super(context);
        BannerAdView.fillPlaceholder(this);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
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

    /** Shows the loaded ad (consuming it); does nothing when none is loaded. */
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
}
