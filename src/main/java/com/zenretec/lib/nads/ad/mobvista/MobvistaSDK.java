/*
 * Performs the one-time setup of the ad library that the banner, interstitial and video adapters
 * share. It is guarded by the static mobvistaInitialized flag. initAd sets the user consent
 * level from Constant.agreePolicy and reads the app id and key from AdConfigService. It
 * initialises the library only when both are non-empty.
 */
package com.zenretec.lib.nads.ad.mobvista;

import android.text.TextUtils;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.core.plugin.Constant;
import com.fineboost.utils.DLog;
import com.mintegral.msdk.MIntegralSDK;
import com.mintegral.msdk.out.MIntegralSDKFactory;
import com.zenretec.lib.ads.model.AdBase;
import com.zenretec.lib.nads.AdManager;
import com.zenretec.lib.nads.service.AdConfigService;

import java.util.Map;

public class MobvistaSDK {

    /**
     * Set true only once a configuration map has been built; the adapters call initAd again while
     * it is false.
     */
    public static boolean mobvistaInitialized = false;


    public static void initAd() {
        if (mobvistaInitialized) {
            return;
        }

        try {
            MIntegralSDK mobvistaSDK = MIntegralSDKFactory.getMIntegralSDK();
            // Consent value is 1 when the user agreed to the policy and 0 otherwise. It is set
            // before the empty-key check, so it applies even when init is skipped.
            if (Constant.agreePolicy) {
                mobvistaSDK.setUserPrivateInfoType(AppStart.mApp, "authority_all_info", 1);
            } else {
                mobvistaSDK.setUserPrivateInfoType(AppStart.mApp, "authority_all_info", 0);
            }

            String mobvistaAppId = AdConfigService.getInstance().mobvistaAppId;
            String mobvistaAppKey = AdConfigService.getInstance().mobvistaAppKey;

            if (DLog.isDebug()) {
                DLog.d("MobvistaSDK", "initAd", "mobvista", null, null, "mobvistaAppId =  " + mobvistaAppId);
            }

            if (TextUtils.isEmpty(mobvistaAppId) || TextUtils.isEmpty(mobvistaAppKey)) {
                // Returning here leaves the flag false, so the next adapter load tries setup
                // again.
                return;
            }

            Map<String, String> sdkMaps = mobvistaSDK.getMTGConfigurationMap(mobvistaAppId, mobvistaAppKey);
            // The flag is raised before init runs; if init throws, the catch block lowers it
            // again.
            mobvistaInitialized = true;
            mobvistaSDK.init(sdkMaps, AppStart.mApp);

            if (DLog.isDebug()) {
                DLog.d("MobVistaSDK", "onAdInit", "mobvista", null, null, "init ad");
            }
        } catch (Exception e) {
            // Any Exception during setup is reported through AdManager's listener on an AdBase
            // built from 'mobvista' and 'app_id'.
            AdManager.getInstance().adsListener.onAdError(new AdBase("mobvista", "app_id"), "mobvista sdk not found,if not use mobvista, please ignore!", e);
            mobvistaInitialized = false;
        }


    }


}
