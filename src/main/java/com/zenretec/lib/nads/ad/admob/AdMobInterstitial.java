/*
 * Loads and shows an AdMob full-screen interstitial. loadAd asks for SDK init if it is still
 * needed, builds a new InterstitialAd on every call, attaches the listener, then sets the unit id
 * and requests an ad. The listener sets ready to true on load and to false on failure or close,
 * and it passes open (as a show), click, close and errors to adsListener. show records the page on
 * adData, displays the ad and then clears ready.
 */
package com.zenretec.lib.nads.ad.admob;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.core.plugin.BaseAgent;
import com.fineboost.utils.DLog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.zenretec.lib.nads.ad.InterstitialAdAdapter;

/**
 * @package com.zenretec.lib.nads.ad.admob
 * @description AdMob的插屏类 加载插屏广告
 */
public class AdMobInterstitial extends InterstitialAdAdapter {

    private InterstitialAd interstitialAd;

    @Override
    public void loadAd() {
        try {
            adsListener.onAdInit(adData);
            if(!AdMobSDK.initialized){
                AdMobSDK.initAd(BaseAgent.currentActivity);
            }

            // The listener is attached before any load, so no callback of this instance can arrive
            // before it is in place.
            interstitialAd = new InterstitialAd(AppStart.mApp);
            interstitialAd.setAdListener(createAdListener());
        } catch (Exception e) {
            DLog.e("initAd error", e);
        }

        try {
            interstitialAd.setAdUnitId(adData.adId);
            interstitialAd.loadAd(AdRequestHelper.getAdRequest());
            adsListener.onAdStartLoad(adData);
        } catch (Exception e) {
            DLog.e("loadAd error", e);
        }
    }

    private AdListener createAdListener() {
        return new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                ready = false;
                adsListener.onAdClosed(adData);
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                ready = false;
                loading = false;
                adsListener.onAdError(adData,String.valueOf(errorCode),null);
            }
            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                ready = true;
                loading = false;
                adsListener.onAdLoadSucceeded(adData);
            }
            @Override
            public void onAdOpened() {
                // The show event is reported when the ad actually opens, not when show() is
                // called.
                super.onAdOpened();
                adsListener.onAdShow(adData);
            }
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                adsListener.onAdClicked(adData);
            }
        };
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void show(String page) {
        try {
            // If loadAd never built the ad, show does nothing: no event is sent and ready keeps
            // its value.
            if (interstitialAd != null) {
                adData.page = page;
                interstitialAd.show();
                // ready is cleared only after show returns normally; if show throws, the error
                // goes to adsListener and ready is left as it was.
                ready = false;
            }
        } catch (Exception e) {
            // On this path a text message takes the place of the numeric error code, and the
            // caught exception is passed along with it.
            adsListener.onAdError(adData,"admob show interstitial error!",e);
        }
    }

    @Override
    public String getName() {
        return "admob";
    }

}
