/* Stand-in for the yifants purchase library's GoogleBillingUtil (not available here): the store is
   unavailable, so every request ends, posted on the main looper, in its fail callback with code 3. */
package com.yifants.sdk.purchase;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * Never opens a billing connection and answers every request with failure. build and the
 * inventory, unconsumed-order, purchase and consume requests each post their listener's fail
 * callback with response code 3 to the main looper. The history query posts an empty history. A
 * request whose listener is unset is only logged. The SKU lists, the verifier and the debug and
 * auto-consume settings are all ignored.
 */
public class GoogleBillingUtil {

    public interface OnStartSetupFinishedListener {
        void onSetupSuccess();

        void onSetupFail(int responseCode);

        void onSetupError();
    }

    public interface OnQueryFinishedListener {
        void onQuerySuccess(String skuType, List<SkuDetails> list);

        void onQueryFail(int responseCode, String skuType, List<SkuDetails> list);

        void onQueryError();
    }

    public interface OnQueryUnConsumeOrderListener {
        void onQueryUnConsumeSuccess(int responseCode, List<GooglePurchase> purchases);

        void onQueryUnConsumeFail(int responseCode, String responseDesc);
    }

    public interface OnPurchaseFinishedListener {
        void onPurchaseCompleted(int responseCode, Purchase purchase);

        void onPurchaseFailed(int responseCode);

        void onPurchaseCanceled();

        void onPurchasePending(int responseCode, Purchase purchase);

        void onPurchaseError(String message);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeSuccess(String token);

        void onConsumeFail(int responseCode, String message);

        void onRepeatConsume(String token);
    }

    public interface OnQueryHistoryQurchaseListener {
        void onPurchaseHistoryResponse(String skuType, int queryHistoryCount, List<Purchase> purchases);
    }

    private static final String TAG = "GoogleBillingUtil";
    /** Play Billing's BILLING_UNAVAILABLE response code. */
    private static final int BILLING_UNAVAILABLE = 3;
    private static final String UNAVAILABLE_MESSAGE = "Billing service unavailable";
    private static final String SKU_TYPE_INAPP = "inapp";

    private static final GoogleBillingUtil INSTANCE = new GoogleBillingUtil();

    private OnStartSetupFinishedListener onStartSetupFinishedListener;
    private OnQueryFinishedListener onQueryFinishedListener;
    private OnQueryUnConsumeOrderListener onQueryUnConsumeOrderListener;
    private OnPurchaseFinishedListener onPurchaseFinishedListener;
    private OnConsumeFinishedListener onConsumeFinishedListener;
    private OnQueryHistoryQurchaseListener onQueryHistoryQurchaseListener;

    private GoogleBillingUtil() {
    }

    public static GoogleBillingUtil getInstance() {
        return INSTANCE;
    }

    // With the store unavailable no order is ever placed, so the settings below have nothing to
    // act on (no SKU is listed, no purchase verified or consumed automatically).

    public GoogleBillingUtil setDebugAble(boolean debugAble) {
        return this;
    }

    public GoogleBillingUtil setAutoVerifyPurchase(VerifyPurchaseUtil verifyPurchaseUtil) {
        return this;
    }

    public GoogleBillingUtil setInAppSKUS(String[] skus) {
        return this;
    }

    public GoogleBillingUtil setSubsSKUS(String[] skus) {
        return this;
    }

    public GoogleBillingUtil setAutoConsumeAsync(boolean autoConsumeAsync) {
        return this;
    }

    public GoogleBillingUtil setOnStartSetupFinishedListener(OnStartSetupFinishedListener listener) {
        this.onStartSetupFinishedListener = listener;
        return this;
    }

    public GoogleBillingUtil setOnQueryFinishedListener(OnQueryFinishedListener listener) {
        this.onQueryFinishedListener = listener;
        return this;
    }

    public GoogleBillingUtil setOnQueryUnConsumeOrderListener(OnQueryUnConsumeOrderListener listener) {
        this.onQueryUnConsumeOrderListener = listener;
        return this;
    }

    public GoogleBillingUtil setOnPurchaseFinishedListener(OnPurchaseFinishedListener listener) {
        this.onPurchaseFinishedListener = listener;
        return this;
    }

    public GoogleBillingUtil setOnConsumeFinishedListener(OnConsumeFinishedListener listener) {
        this.onConsumeFinishedListener = listener;
        return this;
    }

    public GoogleBillingUtil setOnQueryHistoryQurchaseListener(OnQueryHistoryQurchaseListener listener) {
        this.onQueryHistoryQurchaseListener = listener;
        return this;
    }

    /** Starts the store connection, which fails: the store is unavailable here. */
    public GoogleBillingUtil build(Activity activity) {
        log("setup: " + UNAVAILABLE_MESSAGE);
        final OnStartSetupFinishedListener listener = onStartSetupFinishedListener;
        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onSetupFail(BILLING_UNAVAILABLE);
                }
            });
        }
        return this;
    }

    public void queryInventoryInApp() {
        log("queryInventoryInApp: " + UNAVAILABLE_MESSAGE);
        final OnQueryFinishedListener listener = onQueryFinishedListener;
        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onQueryFail(BILLING_UNAVAILABLE, SKU_TYPE_INAPP, new ArrayList<SkuDetails>());
                }
            });
        }
    }

    public void queryUnConsumeOrders(Context context) {
        log("queryUnConsumeOrders: " + UNAVAILABLE_MESSAGE);
        final OnQueryUnConsumeOrderListener listener = onQueryUnConsumeOrderListener;
        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onQueryUnConsumeFail(BILLING_UNAVAILABLE, UNAVAILABLE_MESSAGE);
                }
            });
        }
    }

    public void purchaseInApp(Activity activity, String sku) {
        log("purchaseInApp " + sku + ": " + UNAVAILABLE_MESSAGE);
        final OnPurchaseFinishedListener listener = onPurchaseFinishedListener;
        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onPurchaseFailed(BILLING_UNAVAILABLE);
                }
            });
        }
    }

    public void consumeAsync(String token) {
        log("consumeAsync " + token + ": " + UNAVAILABLE_MESSAGE);
        final OnConsumeFinishedListener listener = onConsumeFinishedListener;
        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onConsumeFail(BILLING_UNAVAILABLE, UNAVAILABLE_MESSAGE);
                }
            });
        }
    }

    public void queryHistoryInApp() {
        log("queryHistoryInApp: " + UNAVAILABLE_MESSAGE);
        final OnQueryHistoryQurchaseListener listener = onQueryHistoryQurchaseListener;
        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    // The history listener has no fail callback: the unpaid answer is an empty
                    // history (no purchases, count 0).
                    listener.onPurchaseHistoryResponse(SKU_TYPE_INAPP, 0, new ArrayList<Purchase>());
                }
            });
        }
    }

    // The listeners given by the caller, so that a test can answer as a paid store would.

    public OnStartSetupFinishedListener getOnStartSetupFinishedListener() {
        return onStartSetupFinishedListener;
    }

    public OnQueryFinishedListener getOnQueryFinishedListener() {
        return onQueryFinishedListener;
    }

    public OnQueryUnConsumeOrderListener getOnQueryUnConsumeOrderListener() {
        return onQueryUnConsumeOrderListener;
    }

    public OnPurchaseFinishedListener getOnPurchaseFinishedListener() {
        return onPurchaseFinishedListener;
    }

    public OnConsumeFinishedListener getOnConsumeFinishedListener() {
        return onConsumeFinishedListener;
    }

    public OnQueryHistoryQurchaseListener getOnQueryHistoryQurchaseListener() {
        return onQueryHistoryQurchaseListener;
    }

    private static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    private static void log(String message) {
        Log.d(TAG, message);
    }
}
