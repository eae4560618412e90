/*
 * Wraps the Unity Ads SDK as one shared instance used by the Unity interstitial and video
 * adapters. init starts SDK initialization once, and parseZoneId turns an adapter's adId into a
 * zone. One extended listener receives every SDK event. Each event carries only a zone id, so the
 * listener rebuilds the config key "unityads"+zone, finds that AdBase and the adapter AdManager
 * created for it, and forwards load, show, click, reward and close to that adapter's listener. The
 * initializing flag and retry counter are shared between init calls and the listener callbacks.
 */
package com.zenretec.lib.nads.ad.unity;

import android.text.TextUtils;

import com.fineboost.core.plugin.BaseAgent;
import com.fineboost.utils.DLog;
import com.zenretec.lib.ads.model.AdBase;
import com.zenretec.lib.nads.AdManager;
import com.zenretec.lib.nads.ad.AdAdapter;
import com.zenretec.lib.nads.ad.VideoAdAdapter;
import com.zenretec.lib.nads.listener.AdsListener;
import com.zenretec.lib.nads.service.AdConfigService;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

public class UnityAdSdk {
    private final String logTag = "NGads_UnityAdSdk ";
    private final UnityAdsListener unityAdsListener;
    public static String interstitialZoneID = "interstitial";
    public static String rewardedZoneID = "rewardedVideo";

    /**
     * Zone of the latest init call or onUnityAdsReady event; init sets it to null when it gets no
     * adapter or an empty zone.
     */
    private String currentZoneId = null;
    /**
     * Set just before SDK initialization starts. It is cleared by the ready, start, error and
     * click callbacks, by an exception during init, or after more than three repeated init calls.
     */
    private boolean initializing = false;  //防止重复初始化
    /**
     * Counts init calls made while initializing is still set. The counts go 1, 2, 3, then 4
     * exceeds 3, so both it and the flag reset and the next call tries initialization again.
     */
    private int initLoadCount = 0;  // 当初始化没有正确回调时，进行重加载处理

    /**
     * Holder idiom: the instance is created on the first getInstance call, and JVM class
     * initialization makes that creation thread-safe.
     */
    private static class SingletonHolder{
        private static final UnityAdSdk instance = new UnityAdSdk();
    }

    public static UnityAdSdk getInstance(){
        return SingletonHolder.instance;
    }

    /**
     * One listener object is reused for every SDK registration.
     */
    private UnityAdSdk(){
        unityAdsListener = new UnityAdsListener();
    }

    /**
     * @param adAdapter adAdapter
     * @param adBase 广告基础数据
     * @param zoneId 广告位 id，可能为 null
     */
    public void init(AdAdapter adAdapter, AdBase adBase, String zoneId, AdsListener adsListener){
        // With no adapter or zone, nothing is initialized and no listener callback fires.
        if (adAdapter == null || TextUtils.isEmpty(zoneId)) {
            currentZoneId = null;
            return;
        }
        currentZoneId = zoneId;
        initUnityAds(adBase, adsListener);
    }

    /**
     * Only a call made while initializing is clear reaches the SDK; later calls just count
     * retries. Unless the game id is empty or an exception is thrown, every path ends in
     * onAdStartLoad, even when the SDK was already initialized.
     */
    private void initUnityAds(AdBase adBase, AdsListener adsListener){
        try {
            if(!initializing) {

                initializing = true;
                // If the SDK is already initialized, nothing is re-registered; readiness then
                // comes from the adapters' isReady checks or later ready callbacks.
                if (!UnityAds.isInitialized()) {
                    String unityGameId = AdConfigService.getInstance().unityGameId;
                    if (DLog.isDebug()){
                        DLog.d(logTag + "UnityAds start Init gameId: " + unityGameId);
                    }
                    // An empty game id reports an error and returns before onAdStartLoad.
                    if (TextUtils.isEmpty(unityGameId)) {
                        adsListener.onAdError(adBase, "init unity error, gameId is null", null);
                        return;
                    }
                    // The listener is added before initialize so events raised during
                    // initialization reach it; false turns test mode off.
                    UnityAds.addListener(unityAdsListener);
                    UnityAds.initialize(BaseAgent.currentActivity, unityGameId, false);
                    // Reported as soon as initialize returns, not when initialization completes.
                    adsListener.onAdInit(adBase);
                } else {
                    if(DLog.isDebug())
                        DLog.d(logTag + "UnityAds.isInitialized: " + true);
                }
            } else {
                initLoadCount++;
                if (initLoadCount > 3) {
                    initLoadCount = 0;
                    initializing = false;
                }
                if (DLog.isDebug()){
                    DLog.d(logTag + "unity initIng loadCount:" + initLoadCount);
                }
            }

            adsListener.onAdStartLoad(adBase);
        } catch (Exception e) {
            // Clearing the flag lets the next init call retry initialization.
            initializing = false;
            adsListener.onAdError(adBase, "Unity Init Exception!", e);
        }
    }

    /**
     * Looks up the config entry by the hash of "unityads"+zone; for example, zone "video1" uses
     * "unityadsvideo1".hashCode(). An empty zone gives null.
     */
    protected AdBase getAdBaseByZone(String zoneId){
        if (!TextUtils.isEmpty(zoneId)) {
            String adId = "unityads" + zoneId;
            return AdConfigService.getInstance().adDatas_AdIds.get(adId.hashCode());
        }
        return null;
    }

    /**
     * For example, "unity_rewardedVideo_1" gives "rewardedVideo", while an id with no underscore
     * gives null.
     */
    protected String parseZoneId(String adId){
        if (TextUtils.isEmpty(adId)) return null;
        //取 adId 按下划线分割后的第二段
        String[] adIds = adId.split("_");
        return adIds.length >= 2 ? adIds[1] : null;
    }

    /**
     * A single listener serves all zones; each callback resolves its own AdBase and adapter from
     * the zone.
     */
    private class UnityAdsListener implements IUnityAdsExtendedListener {
        @Override
        public void onUnityAdsReady(String zoneId) {//广告加载后
            initializing = false;
            currentZoneId = zoneId;
            AdBase adBase = getAdBaseByZone(zoneId);
            // Only an adapter already created for this AdBase gets the event; otherwise the event
            // is dropped.
            AdAdapter adAdapter = AdManager.getInstance().getCreatedAdAdapter(adBase);
		    if (adAdapter != null) {
                if (DLog.isDebug()){
                    DLog.d(logTag + "UnityAdsListener", "onUnityAdsReady",
                            adBase.name, adBase.type, adBase.page, "zoneId=" + zoneId);
                }
                // Clears loading before reporting success, so the adapter is idle when its
                // listener runs.
                adAdapter.loading = false;
                adAdapter.adsListener.onAdLoadSucceeded(adBase);
            }
        }

        @Override
        public void onUnityAdsStart(String zoneId) {//开始播放广告
            initializing = false;
            AdBase adBase = getAdBaseByZone(zoneId);
            AdAdapter adAdapter = AdManager.getInstance().getCreatedAdAdapter(adBase);
		    if (adAdapter != null)
			    adAdapter.adsListener.onAdShow(adBase);
        }

        @Override
        public void onUnityAdsFinish(String zoneId, UnityAds.FinishState finishState) {//完成广告
            AdBase adBase = getAdBaseByZone(zoneId);
             AdAdapter adAdapter = AdManager.getInstance().getCreatedAdAdapter(adBase);
            if (adAdapter != null) {
                if (DLog.isDebug()){
                    DLog.d(logTag + "UnityAdsListener", "onUnityAdsFinish",
                            adBase.name, adBase.type, adBase.page, "zoneId=" + zoneId);
                }
                // A reward is sent only for AdBase type "video" when the adapter has needRewarded
                // set and the finish state is COMPLETED. Skipped or errored videos still close.
                if ("video".equals(adBase.type)) {
                    VideoAdAdapter adapter = (VideoAdAdapter) adAdapter;
                    if (adapter.needRewarded && finishState == UnityAds.FinishState.COMPLETED)
                        adAdapter.adsListener.onRewarded(adBase);
                }
                // Close is reported in every finish state, after any reward.
                adAdapter.loading = false;
                adAdapter.adsListener.onAdClosed(adBase);
            }
        }

        @Override
        public void onUnityAdsPlacementStateChanged(String s, UnityAds.PlacementState placementState, UnityAds.PlacementState placementState1) {

        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {//发生广告错误
            // 错误回调没有返回 zoneId，目前暂无处理
            if(DLog.isDebug())
                DLog.d(logTag + "onUnityAdsError:" + s);

            // The error carries no zone, so it cannot be routed to an adapter; only the init flag
            // is cleared.
            initializing = false;
        }

        @Override
        public void onUnityAdsClick(String zoneId) {//用户当前触发点击
            initializing = false;
            AdBase adBase = getAdBaseByZone(zoneId);
            AdAdapter adAdapter = AdManager.getInstance().getCreatedAdAdapter(adBase);
            if (adAdapter != null)
                adAdapter.adsListener.onAdClicked(adBase);
        }
    }
}
