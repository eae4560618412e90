/*
 * Loads and shows an AdMob rewarded video. loadAd builds a new RewardedAd for the current activity
 * on every call and loads it through the shared loadCallback. show passes rewardedCallback, which
 * reports open, close, reward and show failure to adsListener. ready becomes true only when the
 * load callback confirms isLoaded, and it is cleared on open, close, failure and at the end of
 * every show call. isReady also requires that rewardedAd is not null.
 */
package com.zenretec.lib.nads.ad.admob;

import androidx.annotation.NonNull;

import com.fineboost.core.plugin.BaseAgent;
import com.fineboost.utils.DLog;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.zenretec.lib.nads.ad.VideoAdAdapter;

/**
 * @package com.zenretec.lib.nads.ad.admob
 * @description AdMob的视频类 加载视频广告
 */
public final class AdMobVideo extends VideoAdAdapter {

    /**
     * 激励视频
     */
    private RewardedAd rewardedAd;

    @Override
    public void loadAd() {
        try {
            if(!AdMobSDK.initialized){
                AdMobSDK.initAd(BaseAgent.currentActivity);
            }
            // Rewarded ads here are built from the current Activity, not from the application
            // context that the other formats use.
            rewardedAd = new RewardedAd(BaseAgent.currentActivity, adData.adId);
            adsListener.onAdStartLoad(adData);
            //Admob视频广告
            rewardedAd.loadAd(AdRequestHelper.getAdRequest(), loadCallback);
        } catch (Exception e) {
            // Unlike the other formats, a load exception here also clears loading and sends an
            // error event to adsListener.
            DLog.e("loadAd error", e);
            loading = false;
            adsListener.onAdError(adData, "loadAd error!", e);
        }
    }


    /**
     * One callback serves every load; it reads the rewardedAd field, so it checks the instance
     * built by the most recent loadAd.
     */
    RewardedAdLoadCallback loadCallback = new RewardedAdLoadCallback() {
        @Override
        public void onRewardedAdLoaded() {
            // Ad successfully loaded.
            if (rewardedAd.isLoaded()) {
                ready = true;
                adsListener.onAdLoadSucceeded(adData);
            } else {
                ready = false;
                if (DLog.isDebug()) {
                    adsListener.onAdNoFound(adData);
                }
            }
            // loading is cleared on both branches, so the next loadAd is not blocked by a stale
            // flag.
            loading = false;
        }

        @Override
        public void onRewardedAdFailedToLoad(int errorCode) {
            //加载失败
            ready = false;
            loading = false;
            adsListener.onAdError(adData, String.valueOf(errorCode), null);
        }
    };

    RewardedAdCallback rewardedCallback = new RewardedAdCallback() {
        @Override
        public void onRewardedAdOpened() {
            ready = false;
            adsListener.onAdShow(adData);
            if (DLog.isDebug()) {
                DLog.d("AdmobVideo onRewardedAdOpened ---------");
            }
        }

        @Override
        public void onRewardedAdClosed() {
            ready = false;
            adsListener.onAdClosed(adData);
        }

        @Override
        public void onUserEarnedReward(@NonNull RewardItem reward) {
            // The reward event is separate from onAdClosed, so a close without this callback means
            // no reward was earned.
            adsListener.onRewarded(adData);
        }

        @Override
        public void onRewardedAdFailedToShow(int errorCode) {
            // A failed show also resets loading, so the adapter can request a new video.
            ready = false;
            loading = false;
            adsListener.onAdError(adData, String.valueOf(errorCode),null);
        }
    };

    @Override
    public void show(String page) {
        try {
            if (rewardedAd != null) {
                adData.page = page;
                rewardedAd.show(BaseAgent.currentActivity, rewardedCallback);
                DLog.d("AdmobVideo start [show] " + isReady());
            } else {
                if (DLog.isDebug()) {
                    DLog.d("AdmobVideo [show] video is null " + isReady());
                }
            }
        } catch (Exception e) {
            adsListener.onAdError(adData, "show error!", e);
        }finally {
            // The finally block clears ready whether the show started, found no ad, or threw, so
            // each loaded video is offered at most once.
            ready = false;
        }
    }

    @Override
    public boolean isReady() {
        // Requiring a non-null rewardedAd keeps isReady false before the first loadAd, whatever
        // ready holds.
        return rewardedAd != null && ready;
    }

    @Override
    public String getName() {
        return "admob";
    }
}
