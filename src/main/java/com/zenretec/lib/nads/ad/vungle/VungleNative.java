/*
 * Connects the Vungle SDK to the NativeAdAdapter contract for a medium-rectangle native ad. loadAd
 * turns adData.adId into a placement id, keeps it in a field and asks the SDK to load.
 * loadCallback then sets the inherited loading/ready flags and reports success or failure to
 * adsListener. bindView later fetches the ad for that stored placement, renders it into adLayout
 * and reports a show. So loadAd must run before bindView. playCallback removes and releases the
 * rendered view when the ad ends. isReady(String) asks the SDK directly and may swap adData for
 * the configured entry of that placement.
 */
package com.zenretec.lib.nads.ad.vungle;

import android.text.TextUtils;
import android.view.View;

import com.fineboost.utils.DLog;
import com.zenretec.lib.ads.model.AdBase;
import com.zenretec.lib.nads.ad.NativeAdAdapter;
import com.vungle.warren.AdConfig;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.VungleNativeAd;
import com.vungle.warren.error.VungleException;

public class VungleNative extends NativeAdAdapter {

    /**
     * Set by loadAd and read by bindView; it stays empty until a loadAd call gets past the null
     * and init checks.
     */
    String placementId = "";
    public VungleNativeAd vungleNativeAd;

    @Override
    @Deprecated
    public boolean isReady() { return false; }
    @Override
    public String getName() { return VungleSDK.VUNGLE_SOURCE; }

    @Override
    public void loadAd() {
        // With no ad data there is nothing to report to the listener, so only the loading flag is
        // cleared.
        if(adData == null) {
            loading = false;
            return;
        }

        // This load fails at once, but initialization is started so that a later loadAd can
        // succeed; initAd is a no-op if another caller already finished it.
        if(!Vungle.isInitialized()) {
            if(DLog.isDebug()) DLog.d("VungleNative", "load ad", getName(), "native", null, "Vungle.isInitialized() is false!");
            loading = false;
            adsListener.onAdError(adData, "VungleNative_isInitialized is false...", null);
            VungleSDK.initAd();
            return;
        }

        // For example, adId "vungle_P1" gives "P1". An id with no "_" or starting with "_" gives
        // null and takes the error branch below.
        placementId = VungleSDK.getPlacementId(adData.adId);
        if (DLog.isDebug()) {
            DLog.d("VungleNative_loadAd_placementId: " + placementId);
        }
        if(!TextUtils.isEmpty(placementId)) {
            loading = true;
            adsListener.onAdStartLoad(adData);
            Vungle.loadAd(placementId, loadCallback);
        } else {
            loading = false;
            adsListener.onAdError(adData, "VungleNative_AdStartLoad error, placementId is null", null);
        }
    }

    @Override
    public boolean isReady(String adId) {
        boolean ready = false;
        try {
            // This local shadows the field, so checking readiness never changes the placement that
            // bindView will use.
            String placementId = VungleSDK.getPlacementId(adId);
            if (!TextUtils.isEmpty(placementId)) {
                ready = Vungle.canPlayAd(placementId);
                DLog.d("VungleNative_placementId" + placementId + "; isReady: " + ready);
                if (ready) {
                    // When the placement can play, adData is replaced by the configured entry for
                    // this placement and type "native", so later listener calls report that entry.
                    // If no entry is found, the current adData is kept.
                    AdBase adBase = VungleSDK.getAdData("native", placementId);
                    if (adBase != null) {
                        this.adData = adBase;
                    }
                }
            } else {
                if (DLog.isDebug()) {
                    DLog.d("VungleNative_error, placementId is null");
                }
            }
        } catch (Exception e) {
            DLog.d("VungleNative_ready Exception!");
        }
        return ready;
    }

    /**
     * Kept so that onAdEnd can remove this exact view from adLayout.
     */
    View adView;
    @Override
    public void bindView(String page) {
        AdConfig config = new AdConfig();
        config.setAdSize(AdConfig.AdSize.VUNGLE_MREC);
        // A null result means there is nothing to show; the method returns without any listener
        // call.
        vungleNativeAd = Vungle.getNativeAd(placementId, config, playCallback);
        if (vungleNativeAd == null) {
            return;
        }

        adView = vungleNativeAd.renderNativeView();
        // onAdShow fires only when both the container and the rendered view exist; otherwise the
        // ad is fetched but never reported.
        if(adLayout != null && adView != null) {
            adData.page = page;
            // Clearing first keeps exactly one ad view in the container.
            adLayout.removeAllViews();
            adLayout.addView(adView);
            adsListener.onAdShow(adData);
        }
    }

    LoadAdCallback loadCallback = new LoadAdCallback() {
        @Override
        public void onAdLoad(String id) {
            loading = false;
            ready = true;
            adsListener.onAdLoadSucceeded(adData);
        }

        @Override
        public void onError(String id, VungleException exception) {
            // Error code 9 restarts SDK initialization before the failure is reported; other codes
            // are only reported.
            if(exception!=null && exception.getExceptionCode()== 9){
                VungleSDK.initAd();
            }
            loading = false;
            ready = false;
            adsListener.onAdError(adData, exception.getLocalizedMessage(), null);
        }
    };
    PlayAdCallback playCallback = new PlayAdCallback() {
        @Override
        public void onAdStart(String placementId) {
            DLog.d("VungleNative_onAdStart placementId" + placementId);
        }
        @Override
        public void onAdEnd(String placementId, boolean completed, boolean isCTAClicked) {
            DLog.d("VungleNative_onAdEnd placementId" + placementId + " completed: " + completed + " isCTAClicked: " + isCTAClicked);
        }
        @Override
        public void onAdEnd(String placementId) {
            DLog.d("VungleNative_Vungle onAdEnd placementId:" + placementId);
            ready = false;
            loading = false;
            // Nulling vungleNativeAd after release makes a repeated end callback skip the removal.
            if (vungleNativeAd != null && adView != null) {
                adLayout.removeView(adView);
                vungleNativeAd.finishDisplayingAd();
                vungleNativeAd = null;
            }
        }
        @Override
        public void onAdClick(String placementId) {
            adsListener.onAdClicked(adData);
        }
        @Override
        public void onAdRewarded(String placementId) {
            DLog.d("VungleNative_onAdRewarded ");
        }
        @Override
        public void onAdLeftApplication(String placementId) {
            DLog.d("VungleNative_onAdLeftApplication");
        }
        @Override
        public void onError(String placementId, VungleException exception) {
            ready = false;
            loading = false;
            // Same re-init rule for code 9 as in the load callback; the flags are cleared first,
            // so the adapter reads as idle when the error is reported.
            if(exception!=null && exception.getExceptionCode()== 9){
                VungleSDK.initAd();
            }
            adsListener.onAdError(adData, exception.getLocalizedMessage(), null);
        }
    };
}
