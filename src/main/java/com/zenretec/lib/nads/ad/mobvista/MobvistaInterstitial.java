/*
 * Loads and shows an interstitial video through MTGInterstitialVideoHandler. loadAd takes the unit
 * id from the third '_' part of adId, reports onAdInit and runs the shared MobvistaSDK setup if it
 * has not succeeded. loadVideo then creates a handler bound to the current activity. The listener
 * from createVideoListener updates the inherited ready and loading flags and relays load, show,
 * click and close events to adsListener. show stores the page name on adData before playing, and
 * isReady asks the handler itself rather than reading the ready flag.
 */
package com.zenretec.lib.nads.ad.mobvista;

import android.text.TextUtils;

import com.fineboost.core.plugin.BaseAgent;
import com.fineboost.utils.DLog;
import com.mintegral.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mintegral.msdk.interstitialvideo.out.MTGInterstitialVideoHandler;
import com.zenretec.lib.nads.ad.InterstitialAdAdapter;

public class MobvistaInterstitial extends InterstitialAdAdapter {

    /**
     * Replaced on every load and null until loadVideo first runs; while it is null, show does
     * nothing and isReady returns false.
     */
    private MTGInterstitialVideoHandler videoHandler;
    private String unitId;

    public MobvistaInterstitial() {

    }


    @Override
    public void loadAd() {

        try {
            adId = adData.adId;
            if (!TextUtils.isEmpty(adId)) {
                // 'x_y_z' gives unitId 'z'; any other part count reports onAdError and returns
                // before onAdInit is sent.
                String[] adIds = adId.split("_");
                if (adIds.length == 3) {
                    unitId = adIds[2];
                } else {
                    adsListener.onAdError(adData, "adId is error! " + adId, null);
                    return;
                }
            }

            // onAdInit is sent only after adId has passed the part-count check, or when adId is
            // empty.
            adsListener.onAdInit(adData);
            if (!MobvistaSDK.mobvistaInitialized) {
                MobvistaSDK.initAd();
            }

            loadVideo();
        } catch (Exception e) {
            DLog.e("loadAd error", e);
            adsListener.onAdError(adData, "loadAd error", e);
        }
    }


    private void loadVideo() {
        // The handler is bound to whichever activity BaseAgent holds as current at load time.
        videoHandler = new MTGInterstitialVideoHandler(BaseAgent.currentActivity, unitId);
        videoHandler.setInterstitialVideoListener(createVideoListener());
        videoHandler.load();
        // onAdStartLoad is sent after load() is called, whereas the banner adapter reports it
        // before loading.
        adsListener.onAdStartLoad(adData);

    }

    private InterstitialVideoListener createVideoListener() {
        return new InterstitialVideoListener() {

            // Only logged; ready is set true in onVideoLoadSuccess.
            @Override
            public void onLoadSuccess(String unitId) {
                if (DLog.isDebug()) {
                    DLog.d("MobvistaInterstitialVideo" + "_" + "onLoadSuccess");
                }
            }

            @Override
            public void onVideoLoadSuccess(String unitId) {
                ready = true;
                loading = false;
                adsListener.onAdLoadSucceeded(adData);
            }

            // A load failure is reported as no fill through onAdNoFound, and the reason text is
            // dropped.
            @Override
            public void onVideoLoadFail(String reason) {
                ready = false;
                loading = false;
                adsListener.onAdNoFound(adData);
            }

            @Override
            public void onAdShow() {
                adsListener.onAdShow(adData);

            }

            @Override
            public void onAdClose(boolean b) {
                ready = false;
                loading = false;
                adsListener.onAdClosed(adData);
            }

            @Override
            public void onShowFail(String unitId) {
                // The string the library passes here is forwarded to onAdError as the message
                // text.
                loading = false;
                ready = false;
                adsListener.onAdError(adData, unitId, null);
            }

            @Override
            public void onAdCloseWithIVReward(boolean b, int i) {

            }

            @Override
            public void onVideoAdClicked(String s) {
                adsListener.onAdClicked(adData);
            }

            @Override
            public void onVideoComplete(String s) {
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
    public void show(String page) {
        // Without a handler no callback is sent, so the caller gets no error for an early show.
        if (videoHandler != null) {
            adData.page = page;
            videoHandler.show();
        }

    }

    @Override
    public boolean isReady() {
        // Readiness comes from the handler, so the ready flag set in the callbacks is not
        // consulted here.
        return videoHandler != null && videoHandler.isReady();
    }

    @Override
    public String getName() {
        return "mobvista";
    }
}
