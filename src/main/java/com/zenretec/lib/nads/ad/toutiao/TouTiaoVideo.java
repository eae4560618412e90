/*
 * Rewarded-video adapter that loads a TTAdSdk reward video and shows it in the current activity.
 * loadAd initializes the TouTiao SDK if needed, builds a slot from the code-ID segment of
 * adData.adId, and requests the ad asynchronously. rewardVideoListener stores the ad and updates
 * the inherited ready and loading flags. interactionListener reports show, click, close and reward
 * to adsListener. The reward is reported when the video completes, and each loaded ad is shown at
 * most once.
 */
package com.zenretec.lib.nads.ad.toutiao;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.fineboost.core.plugin.BaseAgent;
import com.fineboost.utils.DLog;
import com.zenretec.lib.nads.ad.VideoAdAdapter;

public class TouTiaoVideo extends VideoAdAdapter {

    private TTAdNative adNative;
    /**
     * Set on a successful load and cleared right after show, so each ad is shown once.
     */
    private TTRewardVideoAd rewardVideoAd;

    @Override
    public void loadAd() {
        if(!TouTiaoSDK.isInitTT){
            TouTiaoSDK.initAd();
        }
        try{
            //创建广告请求参数AdSlot,具体参数含义参考文档
            adNative = TTAdSdk.getAdManager().createAdNative(BaseAgent.currentActivity);
            // Every request sends the same fixed user ID string.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(TouTiaoSDK.extractSegment(adData.adId))
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .setUserID("user123")//用户id
                    .build();

            adsListener.onAdStartLoad(adData);
            //请求广告，调用激励视频广告异步请求接口
            adNative.loadRewardVideoAd(adSlot, rewardVideoListener);
        }catch (Exception e){
            e.printStackTrace();
            DLog.e(e);
            adsListener.onAdError(adData, "TouTiaoVideo start load error", e);
        }
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void show(String scene) {
        super.show(scene);

        try{
            if(rewardVideoAd != null){
                // Shown with the GAME_GIFT_BONUS scene and a null third argument.
                rewardVideoAd.showRewardVideoAd(BaseAgent.currentActivity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                rewardVideoAd = null;
            }
        }catch (Exception e){
            e.printStackTrace();
            DLog.e(e);
        }
    }

    @Override
    public String getName() {
        return "toutiao";
    }

    //******************激励视频监听******************//
    private TTAdNative.RewardVideoAdListener rewardVideoListener = new TTAdNative.RewardVideoAdListener() {

        @Override
        public void onError(int i, String s) {
            //广告失败回调，参数i为错误码，s为错误描述文本
            ready = false;
            loading = false;
            // The error text joins the code and the message, so code 5 with "timeout" gives "5
            // timeout".
            adsListener.onAdError(adData,i+" "+s,null);
        }

        @Override
        public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
            //广告数据加载成功回调
            if(ttRewardVideoAd == null){
                ready = false;
                loading = false;
                adsListener.onAdError(adData,"TTRewardVideoAd is null",null);
                return;
            }
            // The ad is stored before ready becomes true, so isReady does not report true without
            // an ad held.
            rewardVideoAd = ttRewardVideoAd;
            ready = true;
            loading = false;
            adsListener.onAdLoadSucceeded(adData);
            //设置激励视频广告交互回调
            rewardVideoAd.setRewardAdInteractionListener(interactionListener);
        }

        @Override
        public void onRewardVideoCached() {
            if(DLog.isDebug()){
                DLog.d("TouTiaoVideo_onRewardVideoCached");
            }
        }
    };

    //******************激励视频监听******************//
    private TTRewardVideoAd.RewardAdInteractionListener interactionListener = new TTRewardVideoAd.RewardAdInteractionListener() {

        @Override
        public void onAdShow() {
            //广告展示时回调
            adsListener.onAdShow(adData);
        }

        @Override
        public void onAdVideoBarClick() {
            adsListener.onAdClicked(adData);
        }

        @Override
        public void onAdClose() {
            //广告关闭时回调
            ready = false;
            loading = false;
            adsListener.onAdClosed(adData);
        }

        @Override
        public void onVideoComplete() {
            //广告视频播放完毕时回调，此时发放奖励
            adsListener.onRewarded(adData);
        }

        @Override
        public void onVideoError() {
            //广告视频播放错误时回调
            if(DLog.isDebug()){
                DLog.d("TouTiaoVideo_onVideoError");
            }
        }

        @Override
        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
            //获得激励验证结果回调
            if(DLog.isDebug()){
                DLog.d("TouTiaoVideo_onRewardVerify");
            }
        }

        @Override
        public void onSkippedVideo() {
            //広告跳过播放时回调
            if(DLog.isDebug()){
                DLog.d("TouTiaoVideo_onSkippedVideo");
            }
        }

    };
}
