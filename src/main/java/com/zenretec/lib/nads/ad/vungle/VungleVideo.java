/*
 * Connects the Vungle SDK to the VideoAdAdapter contract for full-screen ads. loadAd and
 * loadCallback follow the same path as the native adapter: they check init, derive the placement
 * from adData.adId, load, then set the loading/ready flags and notify adsListener. show derives
 * the placement again, records the page and plays with playCallback. That callback reports show
 * when playback starts, then reward, click and close as the SDK signals them. Error code 9 from
 * either callback restarts SDK initialization.
 */
package com.zenretec.lib.nads.ad.vungle;

import android.text.TextUtils;

import com.fineboost.utils.DLog;
import com.zenretec.lib.ads.model.AdBase;
import com.zenretec.lib.nads.ad.VideoAdAdapter;
import com.vungle.warren.AdConfig;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

public class VungleVideo extends VideoAdAdapter {

    @Override
    @Deprecated
    public boolean isReady() {return false;}


    @Override
    public void loadAd() {
        if(adData == null) {
            loading = false;
            return;
        }

        // A load while uninitialized reports an error and starts init, so a later load can
        // succeed.
        if(!Vungle.isInitialized()) {
            if(DLog.isDebug()) DLog.d("VungleNative", "load ad", getName(), "video", null, "Vungle.isInitialized() is false!");
            loading = false;
            adsListener.onAdError(adData, "VungleNative_not init", null);
            VungleSDK.initAd();
            return;
        }

        // Derived again on each load and not stored; show derives it from adData once more.
        String placementId = VungleSDK.getPlacementId(adData.adId);
        if (DLog.isDebug()) {
            DLog.d("VungleNative_loadAd_placementId: " + placementId);
        }
        if(!TextUtils.isEmpty(placementId)) {
            loading = true;
            adsListener.onAdStartLoad(adData);
            Vungle.loadAd(placementId, loadCallback);
        } else {
            loading = false;
            adsListener.onAdError(adData, "VungleNative_AdStartLoad error, instanceId is null", null);
        }
    }


    @Override
    public boolean isReady(String adId) {
        // This local shadows the inherited ready field, which this check leaves unchanged.
        boolean ready = false;
        try {
            String placementId = VungleSDK.getPlacementId(adId);
            if (!TextUtils.isEmpty(placementId)) {
                ready = Vungle.canPlayAd(placementId);
                if (ready) {
                    // Same swap as in the native adapter, keyed with type "video" instead.
                    AdBase adBase = VungleSDK.getAdData("video", placementId);
                    if (adBase != null) {
                        this.adData = adBase;
                    }
                }
            } else {
                if (DLog.isDebug()) {
                    DLog.d("VungleNative_show error, placementId is null");
                }
            }
        } catch (Exception e) {
            DLog.d("VungleNative_ready Exception!");
        }
        return ready;
    }


    @Override
    public void show(String page) {
        // The page is stored before playback so that the listener callbacks below carry it.
        if (adData != null) {
            adData.page = page;
        }

        final AdConfig config = new AdConfig();
        // Reads adData even when it was null above, so show with no ad data throws before any
        // listener call.
        String placementId = VungleSDK.getPlacementId(adData.adId);
        if (DLog.isDebug()) {
            DLog.d("VungleNative_show_placementId: " + placementId);
        }
        if(!TextUtils.isEmpty(placementId)) {
            // An exception from playAd is only logged, and the listener gets no error for it.
            try {
                Vungle.playAd(placementId, config, playCallback);
            }catch (Exception e){
                DLog.e(e);
            }
        } else {
            adsListener.onAdError(adData, "VungleNative_show error, placementId is null", null);
        }
    }


    private final LoadAdCallback loadCallback = new LoadAdCallback() {
        @Override
        public void onAdLoad(String id) {
            loading = false;
            ready = true;
            adsListener.onAdLoadSucceeded(adData);
        }

        @Override
        public void onError(String id, VungleException exception) {
            loading = false;
            ready = false;
            // The flags are cleared before the code 9 re-init and the listener call.
            if(exception!=null && exception.getExceptionCode()== 9){
                VungleSDK.initAd();
            }
            adsListener.onAdError(adData, exception.getLocalizedMessage(), null);

        }
    };



    protected final PlayAdCallback playCallback = new PlayAdCallback() {
        @Override
        public void onAdStart(String id) {
            // ready is cleared as soon as playback starts, so this adapter no longer reports a
            // loaded ad once it has been shown.
            ready = false;
            adsListener.onAdShow(adData);
        }

        @Override
        public void onAdEnd(String id, boolean completed, boolean isCTAClicked) {
        }

        @Override
        public void onAdEnd(String id) {
            loading = false;
            ready = false;
            adsListener.onAdClosed(adData);
        }

        @Override
        public void onAdClick(String id) {
            adsListener.onAdClicked(adData);
        }

        @Override
        public void onAdRewarded(String id) {
            // The reward is reported separately from the close, and only when the SDK signals it.
            adsListener.onRewarded(adData);
        }

        @Override
        public void onAdLeftApplication(String id) {
            DLog.d("VungleNative_onAdLeftApplication ");
        }

        @Override
        public void onError(String id, VungleException exception) {
            if(exception!=null && exception.getExceptionCode()== 9){
                VungleSDK.initAd();
            }
            loading = false;
            ready = false;
            adsListener.onAdError(adData, exception.getLocalizedMessage(), null);
        }
    };



    @Override
    public String getName() {
        return VungleSDK.VUNGLE_SOURCE;
    }
}
