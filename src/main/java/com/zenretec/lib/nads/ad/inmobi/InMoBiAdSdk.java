/*
 * Starts the InMobi SDK with a consent object and the configured account id, skipping the call
 * once a start has succeeded. Consent is marked given only when the user agreed to the policy and
 * confirmed GDPR. The init flag is set only in the asynchronous completion callback, so calls made
 * before it completes start initialisation again.
 */
package com.zenretec.lib.nads.ad.inmobi;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.fineboost.core.plugin.BaseAgent;
import com.fineboost.core.plugin.Constant;
import com.fineboost.utils.DLog;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;
import com.zenretec.lib.nads.service.AdConfigService;

import org.json.JSONException;
import org.json.JSONObject;

public class InMoBiAdSdk {
    /**
     * True only after a completion callback with no error. An error resets it, so the next initAd
     * tries again.
     */
    static public boolean init = false;

    public static void initAd(){
        try {
            if(init){
                return;
            }

            boolean gdpr_consent_available = false;
            String gdpr = "0";
            // With both flags true the object is {"gdpr":"1","gdpr_consent_available":true}. With
            // either flag false it is "0" and false.
            if(Constant.agreePolicy ){
                if(Constant.confirm_gdpr){
                    gdpr = "1";
                    gdpr_consent_available = true;
                }
            }

            JSONObject obj = new JSONObject();
            obj.put("gdpr", gdpr);
            obj.put("gdpr_consent_available", gdpr_consent_available);

            // Debug logging is enabled on every call that reaches here, even when the id is empty
            // and no init follows.
            InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG);
            //sdk初始化

            String accountId = AdConfigService.getInstance().inmobiAccountId;
            if(! TextUtils.isEmpty(accountId)){
                // Uses the current activity as the context and passes the consent object built
                // above.
                InMobiSdk.init(BaseAgent.currentActivity, accountId, obj, new SdkInitializationListener() {
                    @Override
                    public void onInitializationComplete(@Nullable Error error) {
                        if (null != error) {
                            init = false;
                            DLog.d("InMoBiAdSdk InMobi is init error: "+error.getMessage());
                        } else {
                            init = true;
                            DLog.d("InMoBiAdSdkInMobi Init Successful");
                        }
                    }
                });

                if(DLog.isDebug()){
                    DLog.d("InMoBiAdSdk init appId:"+accountId +" gdpr:"+gdpr+" gdprAvailable:"+gdpr_consent_available);
                }
            }else{
                if(DLog.isDebug()){
                    DLog.d("InMoBiAdSdk un init appId is empty:"+accountId);
                }
            }

        }catch (JSONException e){
            e.printStackTrace();
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }
}
