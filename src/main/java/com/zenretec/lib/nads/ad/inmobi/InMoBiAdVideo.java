/*
 * Loads and shows an InMobi full-screen interstitial for the video ad slot, forwarding its events
 * to adsListener. loadAd builds an InMobiInterstitial from the numeric placement in the ad id and
 * starts loading. One shared listener updates the inherited ready and loading flags. show only
 * proceeds when ready is set and an interstitial exists, clearing ready before showing so each
 * load is displayed once. On dismissal a reward is reported before the close whenever the
 * inherited needRewarded flag is set.
 */
package com.zenretec.lib.nads.ad.inmobi;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fineboost.core.plugin.BaseAgent;
import com.fineboost.utils.DLog;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;
import com.zenretec.lib.nads.ad.VideoAdAdapter;

import java.util.Map;

public class InMoBiAdVideo extends VideoAdAdapter {
    private final String TAG = "InMoBiAdVideo";
    /**
     * Replaced only when loadAd runs with a current activity. Without one, the previous
     * interstitial, if any, is loaded again.
     */
    private InMobiInterstitial interstitial;
    private String placementId;

    @Override
    public void loadAd() {
        try{
            if(BaseAgent.currentActivity != null){
                // The placement is the underscore-separated part at index 1, for example 1234 from
                // "x_1234". Unlike the native adapter, parsing runs inside the try, so a bad id is
                // reported through onAdError.
                String []ids = adData.adId.split("_");
                if(ids.length >= 2){
                    placementId = ids[1];
                }
                interstitial = new InMobiInterstitial(BaseAgent.currentActivity, Long.parseLong(placementId), listener);
            }

            // Sent before the null check, so it is also sent when no interstitial exists and no
            // load follows.
            adsListener.onAdStartLoad(adData);
            if(interstitial != null){
                loading = true;
                interstitial.load();
            }

        }catch (Exception ex){
            ex.printStackTrace();
            adsListener.onAdError(adData,"InMoBiAdVideo start load,error",ex);
        }
    }

    @Override
    public void show(String page) {
        try{
            if(!ready ){
                return;
            }

            if(interstitial ==null )
                return;

            adData.page = page;

            // Cleared before show(), so a repeated call returns early. A throwing show() is
            // reported as an error.
            ready = false;
            interstitial.show();

        }catch (Exception ex){
            ex.printStackTrace();
            adsListener.onAdError(adData,"InMoBiAdVideo show video error",ex);
        }
    }

    @Override
    public boolean isReady() {
        return this.ready;
    }

    @Override
    public String getName() {
        return "inmobi";
    }


    /**
     * A field initialised with the adapter and shared by every interstitial that this adapter
     * creates.
     */
    private InterstitialAdEventListener listener = new InterstitialAdEventListener() {
        @Override public void onAdLoadSucceeded(@NonNull InMobiInterstitial inMobiInterstitial) {
            if (DLog.isDebug()) {
                DLog.d(TAG + " onAdLoadSucceeded");
            }
            // The only place ready becomes true, which is the gate that show and isReady read.
            ready = true;
            loading = false;

            adsListener.onAdLoadSucceeded(adData);
        }

        @Override public void onAdLoadFailed(@NonNull InMobiInterstitial inMobiInterstitial, @NonNull InMobiAdRequestStatus inMobiAdRequestStatus) {
            ready = false;
            loading = false;

            InMobiAdRequestStatus.StatusCode code = inMobiAdRequestStatus.getStatusCode() ;
            // NO_FILL maps to no ad found. Every other status is an error with the SDK message and
            // code.
            if (code == InMobiAdRequestStatus.StatusCode.NO_FILL) {
                adsListener.onAdNoFound(adData);
            }else{
                adsListener.onAdError(adData, inMobiAdRequestStatus.getMessage()+" Code: "+code,null);
            }
        }

        @Override public void onAdReceived(@NonNull InMobiInterstitial inMobiInterstitial) {
            if (DLog.isDebug()) {
                DLog.d(TAG + " onAdReceived");
            }
        }

        @Override public void onAdClicked(@NonNull InMobiInterstitial inMobiInterstitial, @Nullable Map<Object, Object> map) {
            adsListener.onAdClicked(adData);
        }

        @Override public void onAdWillDisplay(@NonNull InMobiInterstitial inMobiInterstitial) {
            if (DLog.isDebug()) {
                DLog.d(TAG + " onAdWillDisplay");
            }
        }

        @Override public void onAdDisplayed(@NonNull InMobiInterstitial inMobiInterstitial) {
            if (DLog.isDebug()) {
                DLog.d(TAG + " onAdDisplayed");
            }

            // The shown event follows the SDK's display callback, not the show() call.
            adsListener.onAdShow(adData);
        }

        @Override public void onAdDisplayFailed(@NonNull InMobiInterstitial inMobiInterstitial) {
            if (DLog.isDebug()) {
                DLog.d(TAG + " onAdDisplayFailed");
            }

            // A failed display clears both flags, so isReady is false until the next successful
            // load.
            loading = false;
            ready = false;
            adsListener.onAdError(adData,"InMoBiAdVideo,error:  on Ad  Show Failed!",null);
        }

        @Override public void onAdDismissed(@NonNull InMobiInterstitial inMobiInterstitial) {
            if (DLog.isDebug()) {
                DLog.d(TAG + " onAdDismissed");
            }
            loading = false;
            ready = false;

            // The reward depends only on needRewarded at dismissal time. onRewardsUnlocked just
            // logs, and the reward is sent before the close.
            if(needRewarded){
                adsListener.onRewarded(adData);
            }
            adsListener.onAdClosed(adData);
        }

        @Override public void onUserLeftApplication(@NonNull InMobiInterstitial inMobiInterstitial) {
                if (DLog.isDebug()) {
                    DLog.d(TAG + " onUserLeftApplication");
                }

                // Leaving the app clears both flags but sends no event to adsListener.
                loading = false;
                ready = false;
        }

        @Override public void onRewardsUnlocked(@NonNull InMobiInterstitial inMobiInterstitial, @NonNull Map<Object, Object> map) {
            if (DLog.isDebug()) {
                DLog.d(TAG + " onRewardsUnlocked");
            }
        }

        @Override public void onRequestPayloadCreated(byte[] bytes) {
            if (DLog.isDebug()) {
                DLog.d(TAG + " onRequestPayloadCreated");
            }
        }

        @Override public void onRequestPayloadCreationFailed(@NonNull InMobiAdRequestStatus inMobiAdRequestStatus) {
            if (DLog.isDebug()) {
                DLog.d(TAG + " onRequestPayloadCreationFailed");
            }
        }
    };//end of ad listener
}
