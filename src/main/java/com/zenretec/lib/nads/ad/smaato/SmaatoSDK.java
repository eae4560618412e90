/*
 * Initializes the Smaato SDK once per process. It reads the publisher ID from the app metadata and
 * writes IAB consent values into the default shared preferences before starting the SDK. A static
 * flag makes repeat calls return early, and a helper pulls the second underscore-separated segment
 * out of a placement ID.
 */
package com.zenretec.lib.nads.ad.smaato;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.core.plugin.Constant;
import com.fineboost.utils.DLog;
import com.zenretec.lib.nads.AdManager;
import com.smaato.sdk.core.Config;
import com.smaato.sdk.core.SmaatoSdk;

public class SmaatoSDK {

    /**
     * Set only after SmaatoSdk.init returns without throwing, so a missing publisher ID or an
     * exception leaves it false and a later call tries again.
     */
    public static boolean isInitSmaato = false;

    public static void init(){
        if(isInitSmaato){
            if(DLog.isDebug()){
                DLog.d("NGAds_SmattoSDK Has been initialized...");
            }
            return;
        }
        try{

            //Publisher ID.
            String publisherId = AdManager.getInstance().getAppMetaData(AppStart.mApp,"com.smaato.sdk.android.PUBLISHER_ID");
            if(publisherId == null || publisherId.equals("")){
                if(DLog.isDebug()){
                    DLog.d("NGAds_SmattoSDK publisherId is null...");
                }
                return;
            }

            //Write the IAB consent values from the user's answer before initializing.
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(AppStart.mApp).edit();
            editor.putString("IABConsent_SubjectToGDPR", Constant.confirm_gdpr ? "1" : "0");
            // The consent string is "1" only when the policy was agreed and GDPR was confirmed;
            // for example, agreePolicy true with confirm_gdpr false gives "0".
            editor.putString("IABConsent_ConsentString", Constant.agreePolicy && Constant.confirm_gdpr ? "1" : "0");
            // commit writes synchronously, so both values are stored before the SDK init below
            // runs.
            editor.commit();

            //Allow non-HTTPS requests.
            Config config = Config.builder().setHttpsOnly(false).build();

            //Smatto init.
            SmaatoSdk.init(AppStart.mApp, config, publisherId);

            isInitSmaato = true;
        }catch (Exception e){
            DLog.e(e);
        }
    }

    protected static String extractSegment(String placementId) {
        if (TextUtils.isEmpty(placementId)) {
            return null;
        }
        // For example, "abc_123_x" splits into three parts and returns "123", while "abc" has one
        // part and returns null.
        String[] parts = placementId.split("_");
        return parts.length >= 2 ? parts[1] : null;
    }
}
