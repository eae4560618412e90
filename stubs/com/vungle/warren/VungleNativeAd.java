/* Stand-in for the Vungle SDK's VungleNativeAd (not served here): renders a teal placeholder view
   and reports onAdStart when it is rendered. */
package com.vungle.warren;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Builds one teal placeholder view and reports onAdStart on its first render, where the SDK
 * renders a downloaded native ad.
 */
public class VungleNativeAd {
    private final Context context;
    private final String placementId;
    private final PlayAdCallback callback;
    private FrameLayout view;

    VungleNativeAd(Context context, String placementId, PlayAdCallback callback) {
        this.context = context;
        this.placementId = placementId;
        this.callback = callback;
    }

    public View renderNativeView() {
        if (view == null) {
            view = new FrameLayout(context);
            VungleBanner.fillPlaceholder(view);
            Vungle.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onAdStart(placementId);
                    }
                }
            });
        }
        return view;
    }

    public void finishDisplayingAd() {
        if (view != null) {
            view.removeAllViews();
        }
    }
}
