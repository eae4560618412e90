/*
 * Wraps the FineSdk singleton's interstitial so it fits the InterstitialAdAdapter contract. If the
 * FineBoostSDK flag is unset, loadAd first starts initialisation. It then reports the start,
 * requests an ad with loadListener and registers a fresh show listener. Both listeners turn SDK
 * events into calls on the inherited adsListener and reset the inherited ready and loading flags.
 * isReady asks the SDK directly instead of reading those flags.
 */
package com.zenretec.lib.nads.ad.fineboost;

import com.fineboost.ads.AdError;
import com.fineboost.ads.AdLoadListener;
import com.fineboost.ads.FineSdk;
import com.fineboost.ads.InterstitialAdListener;
import com.fineboost.utils.DLog;
import com.zenretec.lib.nads.ad.InterstitialAdAdapter;

/***********************************************************************************
 *
 * Interstital Ads
 * 
 ***********************************************************************************/

public class FineBoostInterstital extends InterstitialAdAdapter {


    @Override
    public void loadAd() {

        // initAd also returns early when the flag is set, so this check only saves the call.
        if (!FineBoostSDK.initialized) {
            FineBoostSDK.initAd();
        }

        adsListener.onAdStartLoad(adData);

        FineSdk.getInstance().loadAd(loadListener);
        // A new listener object is built and registered on every load, and it replaces the one the
        // SDK held before.
        FineSdk.getInstance().setInterstitialAdListener(createInterstitialListener());
    }


    private InterstitialAdListener createInterstitialListener() {
        return new InterstitialAdListener() {
            @Override
            public void onAdSkip() {
                // 跳过广告
                loading = false;
                ready = false;

                DLog.d("FineBoostInterstital onAdSkip !!");
            }

            @Override
            public void onAdShowSuccess() {
                adsListener.onAdShow(adData);
            }

            @Override
            public void onAdShowFailed(AdError adError) {
                loading = false;
                ready = false;

                // 广告展示失败
                adsListener.onAdError(adData,adError.errMsg ,null);
            }

            @Override
            public void onAdShowEnd() {
                // 视频播送完成回调
                adsListener.onAdViewEnd(adData);
            }

            @Override
            public void onAdColsed() {
                // 广告关闭回调
                loading = false;
                ready = false;

                adsListener.onAdClosed(adData);
            }

            @Override
            public void onAdClicked() {
                // 广告点击回调
                adsListener.onAdClicked(adData);
            }

        };
    }

    @Override
    public boolean isReady() {
        // Readiness comes from the SDK's own state, so the ready flag written by the listeners has
        // no effect on this result.
        return FineSdk.getInstance().hasAd();
    }


    @Override
    public void show(String page) {
        super.show(page);
        FineSdk.getInstance().showInterstitial();
    }


    @Override
    public String getName() {
        return "fineboost";
    }



    /**
     * This listener is kept in a field, so every load result for this adapter reaches the same
     * instance. Success marks the adapter ready, and failure forwards the SDK's errMsg with no
     * exception.
     */
    private AdLoadListener loadListener = new AdLoadListener() {
        @Override
        public void loadSuccess() {
            loading = false;
            ready = true;

            adsListener.onAdLoadSucceeded(adData);

        }

        @Override
        public void loadError(AdError adError) {
            loading = false;
            ready = false;

            adsListener.onAdError(adData, adError.errMsg, null);
        }
    };
}
