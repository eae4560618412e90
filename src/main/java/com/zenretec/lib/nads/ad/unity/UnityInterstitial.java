/*
 * Interstitial adapter over the shared Unity Ads wrapper. loadAd hands its zone to UnityAdSdk.init
 * and reports load success at once if the SDK already has that zone ready. Other events arrive
 * through the wrapper's listener. The zone is re-parsed from adData.adId in each method, and
 * without a zone, readiness and show fall back to the SDK's default placement.
 */
package com.zenretec.lib.nads.ad.unity;

import android.text.TextUtils;

import com.fineboost.core.plugin.BaseAgent;
import com.fineboost.utils.DLog;
import com.zenretec.lib.ads.model.AdBase;
import com.zenretec.lib.nads.ad.InterstitialAdAdapter;
import com.unity3d.ads.UnityAds;

public class UnityInterstitial extends InterstitialAdAdapter {

    @Override
    public String getName() {
        return "unityads";
    }

    @Override
    public void loadAd() {
        // Null when adId has no underscore; init then does nothing.
        String zoneId = UnityAdSdk.getInstance().parseZoneId(adData.adId);
        if (DLog.isDebug()) {
            DLog.d("NGAds_UnityAds_interstitial_loadAd_zoneId: " + zoneId);
        }
        UnityAdSdk.getInstance().init(this, adData, zoneId, adsListener);
        //当广告数据已经准备时回调加载成功
        if (isReady(adData.adId)) {
            // Success is reported immediately for a zone that is already ready; otherwise it comes
            // from the wrapper's onUnityAdsReady.
            adsListener.onAdLoadSucceeded(adData);
            loading = false;
        }
    }

    @Deprecated
    @Override
    public boolean isReady() {
        // Always false; readiness is only checked through isReady(String).
        return false;
    }

    @Override
    public boolean isReady(String adId) {
        try {
            // The zone comes from adData. When ready, adData is swapped for the configured AdBase
            // of that zone, which later show calls use.
            String zoneId = UnityAdSdk.getInstance().parseZoneId(adData.adId);
            if (!TextUtils.isEmpty(zoneId)) {
                boolean ready = UnityAds.isReady(zoneId);
                if (ready) {
                    AdBase adBase = UnityAdSdk.getInstance().getAdBaseByZone(zoneId);
                    if (adBase != null) {
                        adData = adBase;
                    }
                }
                return ready;
            } else {
                // With no zone, this reports the readiness of the default placement.
                return UnityAds.isReady();
            }
        } catch (Exception e) {
            // Exceptions are logged only and count as not ready.
            DLog.d("Unity interstitial ready Exception!");
            return false;
        }
    }

    @Override
    public void show(String page) {
        try {
            // The page is recorded on adData before the show call starts.
            adData.page = page;
            String zoneId = UnityAdSdk.getInstance().parseZoneId(adData.adId);
            if (DLog.isDebug()) {
                DLog.d("NGAds_UnityAds_interstitial_show_zoneId: " + zoneId);
            }
            if (!TextUtils.isEmpty(zoneId))
                UnityAds.show(BaseAgent.currentActivity, zoneId);
            else
                UnityAds.show(BaseAgent.currentActivity);
        } catch (Exception e) {
            // A show failure is reported as an ad error.
            adsListener.onAdError(adData, "Unity interstitial show error!", e);
        }
    }

}
