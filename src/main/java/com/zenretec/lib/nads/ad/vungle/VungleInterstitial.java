/*
 * Interstitial adapter over the Vungle SDK. loadAd requires an initialized SDK, gets a placement
 * id from VungleSDK.getPlacementId and calls Vungle.loadAd. The load callback sets ready and
 * reports success, and the play callback forwards show, click, close and errors. isReady(adId)
 * asks Vungle.canPlayAd and, when the ad can play, swaps adData for the AdBase that
 * VungleSDK.getAdData returns for that placement, which show then uses. Exception code 9 in either
 * callback triggers VungleSDK.initAd.
 */
package com.zenretec.lib.nads.ad.vungle;

import android.text.TextUtils;

import com.fineboost.utils.DLog;
import com.zenretec.lib.ads.model.AdBase;
import com.zenretec.lib.nads.ad.InterstitialAdAdapter;
import com.vungle.warren.AdConfig;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

public class VungleInterstitial extends InterstitialAdAdapter {
    private final LoadAdCallback loadCallback = new LoadAdCallback() {
        @Override
        public void onAdLoad(String id) {
            // Clears loading and sets ready before reporting success.
            loading = false;
            ready = true;
            adsListener.onAdLoadSucceeded(adData);
        }

        @Override
        public void onError(String id, VungleException e) {
            // For code 9, VungleSDK.initAd runs again before the error is reported; the message is
            // null without an exception.
            if (e != null && e.getExceptionCode() == 9) {
                VungleSDK.initAd();
            }
            loading = false;
            ready = false;
            adsListener.onAdError(adData, e != null ? e.getLocalizedMessage() : null, null);
        }
    };

    protected final PlayAdCallback playCallback = new PlayAdCallback() {
        @Override
        public void onAdStart(String s) {
            // A started ad is no longer ready, so it cannot be shown again without a new load.
            ready = false;
            adsListener.onAdShow(adData);
        }

        @Override
        public void onAdEnd(String s, boolean b, boolean b1) {
            // This overload only logs; the close is reported by onAdEnd(String).
            DLog.d("VungleInterstitial onAdEnd completed: " + b + " isCTAClicked: " + b1);
        }

        public void onAdEnd(String id) {
            // Reports the close and clears ready; loading is not changed here.
            ready = false;
            adsListener.onAdClosed(adData);
        }

        @Override
        public void onAdClick(String s) {
            adsListener.onAdClicked(adData);
        }

        @Override
        public void onAdRewarded(String s) {
            // Rewards are only logged for interstitials.
            DLog.d("VungleInterstitial _onAdRewarded");
        }

        @Override
        public void onAdLeftApplication(String s) {
            DLog.d("VungleInterstitial _onAdLeftApplication");
        }

        @Override
        public void onError(String s, VungleException e) {
            if (e != null && e.getExceptionCode() == 9) {
                VungleSDK.initAd();
            }
            loading = false;
            ready = false;
            adsListener.onAdError(adData, e != null ? e.getLocalizedMessage() : null, null);
        }
    };

    @Override
    public String getName() {
        return "vungle";
    }

    @Override
    public void loadAd() {
        // Without adData nothing is reported.
        if (adData == null) {
            loading = false;
            return;
        }
        // If Vungle is not initialized, this reports an error, triggers init and returns; a later
        // loadAd must retry.
        if (!Vungle.isInitialized()) {
            if (DLog.isDebug())
                DLog.d("VungleInterstitial", "load ad", "vungle", "all", "", "not init");
            loading = false;
            adsListener.onAdError(adData, "VungleSdk not init", null);
            VungleSDK.initAd();
            return;
        }
        String placementId = VungleSDK.getPlacementId(adData.adId);
        if (DLog.isDebug())
            DLog.d("VungleInterstitial_loadAd_placementId: " + placementId);
        if (!TextUtils.isEmpty(placementId)) {
            // Sets loading before the asynchronous load; loadCallback clears it.
            loading = true;
            adsListener.onAdStartLoad(adData);
            Vungle.loadAd(placementId, loadCallback);
        } else {
            loading = false;
            adsListener.onAdError(adData, "VungleInterstitial AdStartLoad error, placementId is null", null);
        }
    }

    @Deprecated
    @Override
    public boolean isReady() {
        // Always false; readiness is checked through isReady(String).
        return false;
    }

    @Override
    public boolean isReady(String adId) {
        // Stays false for an empty placement or any exception.
        boolean canPlay = false;
        try {
            // Uses the adId argument, while show uses adData.adId.
            String placementId = VungleSDK.getPlacementId(adId);
            if (!TextUtils.isEmpty(placementId)) {
                canPlay = Vungle.canPlayAd(placementId);
                if (canPlay) {
                    // Looks up the AdBase under the "interstitial" type for this placement; a null
                    // result keeps the current adData.
                    AdBase adBase = VungleSDK.getAdData("interstitial", placementId);
                    if (adBase != null) {
                        adData = adBase;
                    }
                }
            } else if (DLog.isDebug()) {
                DLog.d("VungleInterstitial_show error, placementId is null");
            }
        } catch (Exception e) {
            DLog.d("VungleInterstitial_ready Exception!");
        }
        return canPlay;
    }

    @Override
    public void show(String page) {
        // A default AdConfig with no options set.
        AdConfig adConfig = new AdConfig();
        String placementId = VungleSDK.getPlacementId(adData.adId);
        if (DLog.isDebug())
            DLog.d("VungleInterstitial_show_placementId: " + placementId);
        if (!TextUtils.isEmpty(placementId)) {
            try {
                // Play exceptions are only logged; the listener hears of failures through
                // playCallback.onError.
                Vungle.playAd(placementId, adConfig, playCallback);
            } catch (Exception e) {
                DLog.e(e);
            }
        } else {
            // An empty placement is reported as an error without calling the SDK.
            adsListener.onAdError(adData, "VungleInterstitial_show error, placementId is null", null);
        }
    }
}
