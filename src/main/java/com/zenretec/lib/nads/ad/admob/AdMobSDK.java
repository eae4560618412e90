package com.zenretec.lib.nads.ad.admob;

import android.app.Activity;

import com.fineboost.core.plugin.Constant;
import com.fineboost.utils.DLog;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Shared AdMob initialisation for all adapters in this package, tracked by a single static flag.
 */
public class AdMobSDK {

    //渠道初始化
    public static boolean initLoading = false;

    public static void initAd(Activity activity) {
        try{
            // Only a completed init stops a repeat; calls made while init is still running start
            // initialize again.
            if(initLoading) {
                if(DLog.isDebug()){
                    DLog.d("NGAds_AdMobSDK has been initAd....");
                }
                return;
            }

            // A value of 13 or below tags requests as not child-directed, above 13 as
            // child-directed. The built configuration is not passed to setRequestConfiguration
            // here, so the tag does not reach MobileAds.
            if (Constant.agreeChildren <= 13) {
                MobileAds.getRequestConfiguration().toBuilder()
                        .setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE)
                        .build();
            } else {
                MobileAds.getRequestConfiguration().toBuilder()
                        .setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
                        .build();
            }
            if(DLog.isDebug()){
                DLog.d("NGAds_AdMobSDK now is init loading....");
            }
            MobileAds.initialize(activity, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                    // Set from the SDK callback, possibly after initAd has returned, so callers
                    // reading it right away may still see false.
                    initLoading = true;
                }
            });

        }catch (Exception e){
            initLoading = false;
            DLog.e(e);
        }
    }
}
