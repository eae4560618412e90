/* Stand-in for the yifants purchase library's VerifyPurchaseUtil (not available here): keeps its
   settings and listener; with the store unavailable no purchase ever reaches verification. */
package com.yifants.sdk.purchase;

import android.app.Activity;

public class VerifyPurchaseUtil {

    public interface OnVerifyPurchaseListener {
        void onVerifyFinish(GooglePurchase purchase);

        void onVerifyError(int responseCode, GooglePurchase purchase);
    }

    private static final VerifyPurchaseUtil INSTANCE = new VerifyPurchaseUtil();

    private OnVerifyPurchaseListener onVerifyPurchaseListener;

    private VerifyPurchaseUtil() {
    }

    public static VerifyPurchaseUtil getInstance() {
        return INSTANCE;
    }

    public VerifyPurchaseUtil setMaxVerifyTime(int maxVerifyTime) {
        // Nothing is ever verified here, so the retry limit has no use.
        return this;
    }

    public VerifyPurchaseUtil setOnVerifyPurchaseListener(OnVerifyPurchaseListener listener) {
        this.onVerifyPurchaseListener = listener;
        return this;
    }

    public VerifyPurchaseUtil build(Activity activity) {
        return this;
    }

    /** The listener given by the caller, so that a test can answer as a verifying server would. */
    public OnVerifyPurchaseListener getOnVerifyPurchaseListener() {
        return onVerifyPurchaseListener;
    }
}
