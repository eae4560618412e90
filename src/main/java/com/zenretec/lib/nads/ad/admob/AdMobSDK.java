/*
 * Holds the process-wide AdMob init state and starts SDK initialization; every adapter here calls
 * it from loadAd while initialized is false. initAd returns at once if init is already done.
 * Otherwise it sets the child-directed tag in the global request configuration and calls
 * MobileAds.initialize. initialized turns true only in the asynchronous completion callback, so
 * calls made before that callback fires start setup again.
 */
package com.zenretec.lib.nads.ad.admob;

import android.app.Activity;

import com.fineboost.core.plugin.Constant;
import com.fineboost.utils.DLog;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class AdMobSDK {

    //渠道初始化
    public static boolean initialized = false;

    public static void initAd(Activity activity) {
        try{
            if(initialized) {
                if(DLog.isDebug()){
                    DLog.d("NGAds_AdMobSDK has been initAd....");
                }
                return;
            }

            // A value of 13 or below tags requests as child-directed, above 13 as not
            // child-directed.
            if (Constant.agreeChildren <= 13) {
                // The tag goes into the SDK-wide request configuration before initialize, so it
                // applies to every ad request made afterwards.
                MobileAds.setRequestConfiguration(MobileAds.getRequestConfiguration().toBuilder()
                        .setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
                        .build());
            } else {
                MobileAds.setRequestConfiguration(MobileAds.getRequestConfiguration().toBuilder()
                        .setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE)
                        .build());
            }
            if(DLog.isDebug()){
                DLog.d("NGAds_AdMobSDK now is init loading....");
            }
            // The completion callback may run later, and until it does, initialized stays false.
            MobileAds.initialize(activity, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                    initialized = true;
                }
            });

        }catch (Exception e){
            // After an exception initialized is false, so the next loadAd of any format calls
            // initAd again.
            initialized = false;
            DLog.e(e);
        }
    }
}
