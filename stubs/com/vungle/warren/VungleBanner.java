/* Stand-in for the Vungle SDK's VungleBanner view (not served here): a teal placeholder with the
   word "Ad"; it reports onAdStart once it is first attached to a window. */
package com.vungle.warren;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class VungleBanner extends FrameLayout {
    private final String placementId;
    private final PlayAdCallback callback;
    private boolean started;
    private boolean destroyed;

    VungleBanner(Context context, String placementId, PlayAdCallback callback) {
        super(context);
        this.placementId = placementId;
        this.callback = callback;
        fillPlaceholder(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (started || destroyed) {
            return;
        }
        started = true;
        Vungle.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null && !destroyed) {
                    callback.onAdStart(placementId);
                }
            }
        });
    }

    public void destroyAd() {
        destroyed = true;
        removeAllViews();
    }

    /** Shared by the banner and native stand-ins: solid teal background with a white "Ad". */
    static void fillPlaceholder(FrameLayout view) {
        view.setBackgroundColor(Color.rgb(0x00, 0x89, 0x7B));
        TextView label = new TextView(view.getContext());
        label.setText("Ad");
        label.setTextColor(Color.WHITE);
        label.setTextSize(14);
        view.addView(label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
