/*
 * Initializes the AppLovin SDK once for the process. The banner, interstitial and video adapters
 * share the work through the static ApplovinSDKInitialized flag. initAd reads the key named
 * applovin.sdk.key, applies the age-restriction and consent privacy settings, and initializes the
 * SDK only when that key is non-empty. Any exception is reported to AdManager's adsListener as an
 * applovin error.
 */
package com.zenretec.lib.nads.ad.applovin;

import android.text.TextUtils;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.fineboost.core.plugin.AppStart;
import com.fineboost.core.plugin.Constant;
import com.fineboost.utils.AppUtils;
import com.fineboost.utils.DLog;
import com.zenretec.lib.ads.model.AdBase;
import com.zenretec.lib.nads.AdManager;

public class ApplovinSDK {

    public static final String TAG = "ApplovinSDK";

    /**
     * Set to true only after initializeSdk returns. It stays false when the key is empty or
     * initialization throws, so adapters call initAd again on later loads.
     */
    public static boolean ApplovinSDKInitialized;

    public static void initAd() {

        try {

            if (ApplovinSDKInitialized) {
                if (DLog.isDebug()) {
                    DLog.d(TAG + " is Initialized...");
                }
                return;
            }

            // The key only decides whether to initialize and is logged in debug; it is not passed
            // to initializeSdk.
            String key = AppUtils.getMetaDataInApp(AppStart.mApp, "applovin.sdk.key");

            // Privacy settings are applied on every attempt and before initializeSdk, even when
            // the key turns out empty. An agreeChildren value below 16, for example 12, marks the
            // user as age restricted; 16 or more, such as 18, clears it.
            if (Constant.agreeChildren < 16) {
                AppLovinPrivacySettings.setIsAgeRestrictedUser(
                        true, AppStart.mApp.getApplicationContext());
            } else {
                AppLovinPrivacySettings.setIsAgeRestrictedUser(
                        false, AppStart.mApp.getApplicationContext());
            }

            if (Constant.agreePolicy && Constant.confirm_gdpr) {
                AppLovinPrivacySettings.setHasUserConsent(
                        true, AppStart.mApp.getApplicationContext());
            } else {
                AppLovinPrivacySettings.setHasUserConsent(
                        false, AppStart.mApp.getApplicationContext());
            }

            if (DLog.isDebug()) {
                DLog.d(TAG, "initAd", "applovin", null, null,
                        "sdk_key = " + key);
            }

            // TextUtils.isEmpty treats both null and the empty string as missing, so either case
            // skips initialization and leaves the flag false.
            if (!TextUtils.isEmpty(key)) {

                if (DLog.isDebug()) {
                    DLog.d(TAG, "initAd", "applovin", null, null,
                            "init ad...");
                }

                AppLovinSdk.initializeSdk(AppStart.mApp);
                ApplovinSDKInitialized = true;
            } else {
                if (DLog.isDebug()) {
                    DLog.d(TAG, "initAd", "applovin", null, null,
                            "applovin sdk key is null !");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The error carries a new AdBase built from "applovin" and "sdk_key", and the
            // exception as its third argument.
            AdManager.getInstance().adsListener.onAdError(new AdBase("applovin",
                    "sdk_key"), "applovin sdk is Exception!", e);
        }
    }

}
