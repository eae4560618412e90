/*
 * Static helpers shared by the Vungle adapters. initAd sets consent from two policy flags and then
 * starts SDK initialization with the app id from AdConfigService. On success, cacheAvailableAds
 * asks AdManager to cache Vungle ads. getPlacementId maps an ad id to a placement id, and
 * getAdData maps a placement id and type back to a configured AdBase. Adapters call initAd
 * whenever they find the SDK not initialized or get error code 9.
 */
package com.zenretec.lib.nads.ad.vungle;

import android.text.TextUtils;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.core.plugin.Constant;
import com.fineboost.utils.DLog;
import com.zenretec.lib.ads.model.AdBase;
import com.zenretec.lib.nads.AdManager;
import com.zenretec.lib.nads.model.AdsData;
import com.zenretec.lib.nads.service.AdConfigService;
import com.vungle.warren.InitCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

import java.util.ArrayList;

public class VungleSDK {
    public static final String VUNGLE_SOURCE = "vungle";

    public static void initAd(){
        // Because of this early return, adapters can call initAd on every failure without starting
        // a second initialization.
        if (Vungle.isInitialized()) {
            if (DLog.isDebug()) {
                DLog.d("NGAds_VungleSDK_in isInitialized is true -> return!");
            }
            return;
        }

        try {
            String appId = AdConfigService.getInstance().vungleAppId;
            // Without an app id, no init is attempted, so adapter loads keep failing with the
            // not-initialized error.
            if(TextUtils.isEmpty(appId)){
                if (DLog.isDebug()) {
                    DLog.d("NGAds_VungleSDK_vungleAppId is null!");
                }
                return;
            }

            // Consent is opted in only when both flags are true; any other combination opts out.
            // It is set before init runs.
            if (Constant.agreePolicy && Constant.confirm_gdpr) {
                Vungle.updateConsentStatus(Vungle.Consent.OPTED_IN, "1.0.0");
            } else {
                Vungle.updateConsentStatus(Vungle.Consent.OPTED_OUT, "1.0.0");
            }
            Vungle.init(appId, AppStart.mApp.getApplicationContext(), createInitCallback());

            if (DLog.isDebug()) {
                DLog.d("NGAds_VungleSDK_start init");
            }
        }catch (Exception e){
            e.printStackTrace();
            DLog.e(e);
        }
    }

    private static InitCallback createInitCallback() {
        return new InitCallback() {

            @Override
            public void onSuccess() {
                if (DLog.isDebug()) {
                    DLog.d("NGAds_VungleSDK", "onSuccess", VUNGLE_SOURCE, null, null, "init success !");
                }
                try {
                    // Keeps a caching failure from escaping into the SDK callback.
                    cacheAvailableAds();
                }catch (Exception e){
                    DLog.e(e);
                }
            }

            @Override
            public void onError(VungleException exception) {
                if (DLog.isDebug()) {
                    DLog.d("NGAds_VungleSDK", "onError", VUNGLE_SOURCE, null, null, exception.getLocalizedMessage());
                }
            }

            @Override
            public void onAutoCacheAdAvailable(String placementId) {
                if (DLog.isDebug()) {
                    DLog.d("NGAds_VungleSDK", "onAutoCacheAdAvailable", VUNGLE_SOURCE, null, null, "auto-cached ad cache success! placement id = " + placementId);
                }
            }
        };
    }

    // The placement id is the part of the ad id after the first "_".
    protected static String getPlacementId(String adId){
        if (TextUtils.isEmpty(adId)) {
            return null;
        }
        int loc = adId.indexOf("_");
        String placementId = null;
        // The check is loc>0, so an id that starts with "_" yields null. "abc_" yields "", which
        // callers treat as empty. "vungle_P1_X" has its first "_" at index 6 and yields "P1_X".
        if(loc>0) {
            try {
                placementId = adId.substring(loc + 1);
            } catch (Exception e) {
                DLog.e(e);
            }
        }
        return placementId;
    }

    protected static AdBase getAdData(String type,String placementId){
        AdBase adBase = null;
        if(!TextUtils.isEmpty(placementId)){
            // The key is the hashCode of "vungle" + placementId + type, for example ("vungle" +
            // "P1" + "video").hashCode(). The result is null for an empty placement or a key that
            // is absent.
            adBase = AdConfigService.getInstance().adDatas_AdIds.get(("vungle" + placementId + type).hashCode());
        }
        return adBase;
    }

    /**
     * Walks every list of configured ad entries.
     */
    private static void cacheAvailableAds(){
        if(AdConfigService.getInstance().allAdDatas!=null){
            int size = AdConfigService.getInstance().allAdDatas.size();
            if(size>0){
                for (int i=0;i<size;i++) {
                    ArrayList<AdsData> datas = AdConfigService.getInstance().allAdDatas.valueAt(i);
                    if(datas!=null){
                        int dSize = datas.size();
                        if(dSize>0){
                            for (int j=0;j<dSize;j++) {
                                AdsData data = datas.get(j);
                                // Only entries named "vungle" that already have an adapter created
                                // by AdManager qualify.
                                if(VUNGLE_SOURCE.equals(data.name)
                                        && AdManager.getInstance().getCreatedAdAdapter(data)!=null){
                                    AdManager.getInstance().cache(data.type, VUNGLE_SOURCE);
                                    // The break limits each list to at most one cache request,
                                    // made with the type of its first qualifying entry.
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
