/*
 * Loads and plays a rewarded video through MTGRewardVideoHandler and reports rewards to the host.
 * loadAd extracts the unit id from adId and runs the shared MobvistaSDK setup if needed. On first
 * use it registers a connectivity receiver, then builds a new handler for the current activity.
 * The listener from createRewardListener keeps the inherited ready and loading flags in step. On
 * close it sends onRewarded before onAdClosed when the library reports a reward. show records the
 * page and plays with either a configured reward id or a default item pair.
 */
package com.zenretec.lib.nads.ad.mobvista;

import android.content.IntentFilter;
import android.text.TextUtils;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.core.plugin.BaseAgent;
import com.fineboost.utils.DLog;
import com.mintegral.msdk.MIntegralConstans;
import com.mintegral.msdk.out.MTGRewardVideoHandler;
import com.mintegral.msdk.out.RewardVideoListener;
import com.mintegral.msdk.videocommon.download.NetStateOnReceive;
import com.zenretec.lib.ads.common.Constant;
import com.zenretec.lib.nads.ad.VideoAdAdapter;

public class MobvistaVideo extends VideoAdAdapter {

    private String unitId;
    private MTGRewardVideoHandler rewardHandler;
    /**
     * Created and registered with the application once per adapter instance; later loads reuse it.
     */
    private NetStateOnReceive netStateReceiver;

    public MobvistaVideo() {

    }

    @Override
    public void loadAd() {
        adId = adData.adId;
        // id转化
        // An empty adId skips parsing. A wrong part count, as in 'a_b', is only logged and sends
        // no adsListener callback, unlike the other adapters.
        if (!TextUtils.isEmpty(adId)) {
            String[] adIds = adId.split("_");
            if (adIds.length == 3) {
                unitId = adIds[2];
            } else {
                DLog.e("adId is " + " error " + adId);
                return;
            }
        }

        adsListener.onAdInit(adData);
        if (!MobvistaSDK.mobvistaInitialized) {
            MobvistaSDK.initAd();
        }

        try {
            // A global library flag, set on every load before the handler is created.
            MIntegralConstans.IS_DOWANLOAD_FINSH_PLAY = true;

            // The null check keeps repeated loads from registering a second receiver.
            if (netStateReceiver == null) {
                netStateReceiver = new NetStateOnReceive();
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                AppStart.mApp.registerReceiver(netStateReceiver, intentFilter);
            }

            // Each load replaces the previous handler, so isReady and show follow the latest load.
            rewardHandler = new MTGRewardVideoHandler(BaseAgent.currentActivity, unitId);
            rewardHandler.setRewardVideoListener(createRewardListener());
            rewardHandler.load();
            adsListener.onAdStartLoad(adData);
        } catch (Exception e) {
            DLog.e("loadAd error", e);
        }
    }

    @Override
    public void show(String page) {
        if (rewardHandler != null) {
            adData.page = page;
            // ready is cleared before playing, but isReady still asks the handler and ignores this
            // flag.
            ready = false;

            // With no configured reward id, show passes the pair 'Virtual Item' and '1' instead.
            if(TextUtils.isEmpty(Constant.mobvistaRewardID)){
                rewardHandler.show("Virtual Item", "1");
            }else{
                rewardHandler.show(Constant.mobvistaRewardID);
            }

        }

    }

    private RewardVideoListener createRewardListener() {
        return new RewardVideoListener() {

            @Override
            public void onVideoLoadSuccess(String unitId) {
                ready = true;
                loading = false;
                adsListener.onAdLoadSucceeded(adData);
            }


            @Override
            public void onLoadSuccess(String unitId) {
                if (DLog.isDebug()) {
                    DLog.d("MobvistaVideo" + "_" + "onLoadSuccess");
                }
            }

            @Override
            public void onVideoLoadFail(String errorMsg) {
                // A load failure counts as no fill; errorMsg is not forwarded.
                ready = false;
                loading = false;

                adsListener.onAdNoFound(adData);
            }

            @Override
            public void onShowFail(String errorMsg) {
                loading = false;
                ready = false;
                adsListener.onAdError(adData, errorMsg, null);
            }

            @Override
            public void onAdShow() {
                adsListener.onAdShow(adData);
            }

            // onRewarded is sent before onAdClosed only when rewardinfo is true; reason and
            // rewardAmount are ignored.
            @Override
            public void onAdClose(boolean rewardinfo, String reason, float rewardAmount) {
                if (rewardinfo) {
                    adsListener.onRewarded(adData);
                }

                adsListener.onAdClosed(adData);
                // The flags are cleared after the callbacks, so listeners called above still see
                // the earlier values.
                loading = false;
                ready = false;
            }

            @Override
            public void onVideoAdClicked(String unitId) {
                adsListener.onAdClicked(adData);
            }

            @Override
            public void onVideoComplete(String unitId) {
                if (DLog.isDebug()) {
                    DLog.d("MobvistaVideo" + "_" + "onVideoComplete");
                }
            }

            @Override
            public void onEndcardShow(String unitId) {
                if (DLog.isDebug()) {
                    DLog.d("MobvistaVideo" + "_" + "onEndcardShow");
                }
            }
        };
    }


    @Override
    public boolean isReady() {
        return rewardHandler != null && rewardHandler.isReady();
    }

    @Override
    public String getName() {
        return "mobvista";
    }
}
