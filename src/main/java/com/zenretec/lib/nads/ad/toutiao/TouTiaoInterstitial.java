/*
 * Interstitial adapter that loads a TTAdSdk full-screen video and shows it in the current
 * activity. loadAd initializes the TouTiao SDK if needed, builds a slot from the code-ID segment
 * of adData.adId, and requests the ad asynchronously. fullScreenVideoListener stores the loaded ad
 * and sets the inherited ready and loading flags, which the listeners share. interactionListener
 * forwards show, click and close events to adsListener. show consumes the stored ad, so a new
 * loadAd is needed before each show.
 */
package com.zenretec.lib.nads.ad.toutiao;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.fineboost.core.plugin.AppStart;
import com.fineboost.core.plugin.BaseAgent;
import com.fineboost.utils.DLog;
import com.zenretec.lib.nads.ad.InterstitialAdAdapter;

public class TouTiaoInterstitial extends InterstitialAdAdapter {
    private TTAdNative adNative;
    /**
     * Holds the ad from a successful load until show, which clears it so the same ad is never
     * shown twice.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;

    @Override
    public void loadAd() {
        if(!TouTiaoSDK.isInitTT){
            TouTiaoSDK.initAd();
        }
        try{
            //创建广告请求参数AdSlot,具体参数含义参考文档
            adNative = TTAdSdk.getAdManager().createAdNative(AppStart.mApp);
            // The code ID is the second underscore segment of adId, or null when adId has fewer
            // than two segments.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(TouTiaoSDK.extractSegment(adData.adId))
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .build();

            // Start-of-load is reported before the request, and a failure after this point reaches
            // adsListener through onError or the catch below.
            adsListener.onAdStartLoad(adData);
            //请求广告，调用全屏视频广告异步请求接口
            adNative.loadFullScreenVideoAd(adSlot, fullScreenVideoListener);
        }catch (Exception e){
            e.printStackTrace();
            DLog.e(e);
            adsListener.onAdError(adData, "TouTiaoInterstitial start load error", e);
        }
    }

    @Override
    public void show(String scene) {
        super.show(scene);

        try{
            if(fullScreenVideoAd != null){
                fullScreenVideoAd.showFullScreenVideoAd(BaseAgent.currentActivity);
                // ready stays true here and is only cleared when onAdClose fires.
                fullScreenVideoAd = null;
            }
        }catch (Exception e){
            e.printStackTrace();
            DLog.e(e);
        }
    }

    @Override
    public boolean isReady() {
        // ready is changed only in the listener callbacks, so it is true from a successful load
        // until an error or close.
        return ready;
    }

    @Override
    public String getName() {
        return "toutiao";
    }



    //******************全屏视频监听******************//
    private TTAdNative.FullScreenVideoAdListener fullScreenVideoListener = new TTAdNative.FullScreenVideoAdListener() {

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
        public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
            //广告数据加载成功回调
            if(ttFullScreenVideoAd == null){
                ready = false;
                loading = false;
                adsListener.onAdError(adData,"TTFullScreenVideoAd is null",null);
                return;
            }
            // The ad is stored before ready becomes true, so isReady does not report true without
            // an ad held.
            fullScreenVideoAd = ttFullScreenVideoAd;
            ready = true;
            loading = false;
            adsListener.onAdLoadSucceeded(adData);
            //设置全屏视频广告交互回调
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
        }

        @Override
        public void onFullScreenVideoCached() {
            if(DLog.isDebug()){
                DLog.d("TouTiaoInterstitial_onFullScreenVideoCached");
            }
        }
    };

    //******************全屏视频交互监听******************//
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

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
            //广告视频播放完毕时回调
            if(DLog.isDebug()){
                DLog.d("TouTiaoInterstitiall_onVideoComplete!");
            }
        }

        @Override
        public void onSkippedVideo() {
            //広告跳过播放时回调
            if(DLog.isDebug()){
                DLog.d("TouTiaoInterstitial_onSkippedVideo!");
            }
        }
    };
}
