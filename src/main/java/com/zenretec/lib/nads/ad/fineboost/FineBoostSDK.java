/*
 * Keeps the process-wide FineSdk initialisation state. initAd starts initialisation with
 * AppStart.mApp unless the static flag is already set, and the result callback sets or clears that
 * flag.
 */
package com.zenretec.lib.nads.ad.fineboost;

import com.fineboost.ads.AdError;
import com.fineboost.ads.AdInitResultListener;
import com.fineboost.ads.FineSdk;
import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;

public class FineBoostSDK {

    public static boolean initialized = false;

    public static void initAd() {

        if (initialized) {
            return;
        }

        FineSdk.getInstance().init(AppStart.mApp, null,new AdInitResultListener() {
            @Override
            public void onSuccess() {
                initialized = true;
                // After a successful init, one load is requested with a null listener.
                FineSdk.getInstance().loadAd(null);
            }

            @Override
            public void onFailure(AdError adError) {
                DLog.d("FineBoostSDK is init onFailure: " + adError.errCode + " " + adError.errMsg);
                // Because the flag stays false, the next adapter loadAd calls initAd again.
                initialized = false;

            }
        });
    }



}
