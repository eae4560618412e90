/*
 * Wraps the FineSdk singleton's rewarded video so it fits the VideoAdAdapter contract, with the
 * same shape as the FineBoost interstitial adapter. If the FineBoostSDK flag is unset, loadAd
 * first starts initialisation. It then reports the start, requests an ad with loadListener and
 * registers a new reward-video listener. SDK events then update the inherited ready and loading
 * flags and are passed on to adsListener. isReady queries the SDK instead of those flags.
 */
package com.zenretec.lib.nads.ad.fineboost;

import com.fineboost.ads.AdError;
import com.fineboost.ads.AdLoadListener;
import com.fineboost.ads.FineSdk;
import com.fineboost.ads.RewardVideoAdListener;
import com.fineboost.utils.DLog;
import com.zenretec.lib.nads.ad.VideoAdAdapter;

/***********************************************************************************
 *
 * video Ads
 *
 ***********************************************************************************/

public class FineBoostVideo extends VideoAdAdapter {



    @Override
    public void loadAd() {

        if (!FineBoostSDK.initialized) {
            FineBoostSDK.initAd();
        }

        adsListener.onAdStartLoad(adData);
        FineSdk.getInstance().loadAd(loadListener);
        // The reward-video listener is rebuilt and replaced on every load.
        FineSdk.getInstance().setRewardVideoAdListener(createRewardVideoListener());

    }

    private RewardVideoAdListener createRewardVideoListener() {
        return new RewardVideoAdListener() {
            @Override
            public void onAdAwardSuccess() {
                // 奖励回调
                adsListener.onRewarded(adData);
            }

            @Override
            public void onAdAwardFailed(AdError adError) {
                // A failed reward clears the flags but only logs the error code and message.
                // adsListener gets no callback for it.
                loading = false;
                ready = false;

                // 广告奖励发放失败
                DLog.d("FineBoostVideo  is onRewarded adError: " + adError.errCode + " " + adError.errMsg);
            }

            @Override
            public void onAdShowSuccess() {
                adsListener.onAdShow(adData);
            }

            @Override
            public void onAdShowFailed(AdError adError) {
                loading = false;

                // 广告展示失败
                ready = false;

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
        // Readiness comes from the SDK, not the ready flag. Both FineBoost adapters issue the same
        // loadAd call on the one FineSdk instance.
        return FineSdk.getInstance().hasAd();
    }

    @Override
    public void show(String page) {
        super.show(page);

        FineSdk.getInstance().showVideo();
    }


    @Override
    public String getName() {
        return "fineboost";
    }

    /**
     * There is one load listener per adapter instance. Success sets ready, and failure clears it
     * and forwards the SDK errMsg with a null exception.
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
