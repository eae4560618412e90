/*
 * Performs one-time initialization of TTAdSdk. It derives COPPA and GDPR flags from the user's
 * recorded answers in Constant and passes them to the SDK config along with the configured app ID
 * and the package name. Adapters check isInitTT and call initAd before loading, and they use
 * extractSegment to turn a placement ID into the code ID they request.
 */
package com.zenretec.lib.nads.ad.toutiao;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.fineboost.core.plugin.AppStart;
import com.fineboost.core.plugin.Constant;
import com.fineboost.utils.DLog;
import com.zenretec.lib.nads.service.AdConfigService;

public class TouTiaoSDK {
    /**
     * Starts at 1 and becomes 0 only when the policy was agreed and GDPR was confirmed; nothing in
     * this class sets it back to 1.
     */
    private static int gdprFlag = 1;
    private static int coppaFlag = 0;
    public static boolean isInitTT = false;

    public static void initAd(){
        if(isInitTT){
            return;
        }

        // For example, agreeChildren 12 sets coppaFlag to 1, while 16 or more leaves it at 0.
        if (Constant.agreeChildren < 16){
            coppaFlag = 1;
        }

        if(Constant.agreePolicy && Constant.confirm_gdpr){
            gdprFlag = 0;
        }

        TTAdSdk.init(AppStart.mApp,
                new TTAdConfig.Builder()
                        .appId(AdConfigService.getInstance().touTiaoAppId)
                        .appName(getAppPackage(AppStart.mApp))
                        .allowShowPageWhenScreenLock(true)
                        .supportMultiProcess(false)
                        .coppa(coppaFlag)
                        .setGDPR(gdprFlag)
                        .build());

        // Set only after TTAdSdk.init returns; an exception from init propagates to the caller's
        // catch and leaves this false.
        isInitTT = true;
    }

    protected static String extractSegment(String placementId) {
        if (TextUtils.isEmpty(placementId)) {
            return null;
        }
        String[] parts = placementId.split("_");
        return parts.length >= 2 ? parts[1] : null;
    }

    /**
     * Returns null if the package lookup throws, and that null is then passed to appName.
     */
    private static String getAppPackage(Context context) {
        String packageName = null;
        try {
            packageName = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), 0)
                    .packageName;
        } catch (Exception e) {
            e.printStackTrace();
            DLog.e("TouTiaoSDK_getAppName is Exception!");
        }
        return packageName;
    }
}
