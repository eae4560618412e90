/*
 * Starts the Audience Network SDK for the application, or only logs if it is already initialized.
 * Otherwise it first calls the plain initialize, then runs a second initialization with a
 * listener. On failure, that listener calls the plain initialize once more without a listener. In
 * debug builds the listener logs the result message. Any exception is logged and not rethrown.
 */
package com.zenretec.lib.nads.ad.facebook;

import com.facebook.ads.AudienceNetworkAds;
import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;

/**
 * Facebook SDK初始
 */

public class FacebookSDK {

    public static void initAd() {
        try {
            if (AudienceNetworkAds.isInitialized(AppStart.mApp)) {
                DLog.d("FacebookSDK", "initAd", null, "facebook Has been loaded!");
            } else {
                AudienceNetworkAds.initialize(AppStart.mApp);
                AudienceNetworkAds.buildInitSettings(AppStart.mApp)
                        .withInitListener(new AudienceNetworkAds.InitListener() {
                            @Override
                            public void onInitialized(AudienceNetworkAds.InitResult initResult) {
                                if (!initResult.isSuccess()) {
                                    AudienceNetworkAds.initialize(AppStart.mApp);
                                }
                                if (DLog.isDebug()) {
                                    DLog.d("FacebookSDK onInitialized initResult: " + initResult.getMessage());
                                }
                            }
                        })
                        .initialize();
            }
        } catch (Exception e) {
            DLog.e(e);
        }


    }

}
