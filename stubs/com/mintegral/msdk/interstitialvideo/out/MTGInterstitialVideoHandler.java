/* Stand-in for the Mintegral SDK's MTGInterstitialVideoHandler (not served here): load fills with
 * a placeholder video; show reports show, completion, end card and close. */
package com.mintegral.msdk.interstitialvideo.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MTGInterstitialVideoHandler {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String unitId;

    private InterstitialVideoListener listener;
    /** True from a finished load until the video is shown. */
    private boolean loaded;

    public MTGInterstitialVideoHandler(Context context, String unitId) {
        this.unitId = unitId;
    }

    public void setInterstitialVideoListener(InterstitialVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        mainHandler.post(() -> {
            loaded = true;
            if (listener != null) {
                listener.onLoadSuccess(unitId);
                listener.onVideoLoadSuccess(unitId);
            }
        });
    }

    public boolean isReady() {
        return loaded;
    }

    public void show() {
        InterstitialVideoListener target = listener;
        if (!loaded) {
            mainHandler.post(() -> {
                if (target != null) {
                    target.onShowFail("no video is loaded");
                }
            });
            return;
        }
        loaded = false;
        mainHandler.post(() -> {
            if (target == null) {
                return;
            }
            target.onAdShow();
            target.onVideoComplete(unitId);
            target.onEndcardShow(unitId);
            target.onAdClose(true);
        });
    }
}
