/*
 * Loads an AdMob banner and hands it to the ad framework. loadAd asks for SDK init if it is still
 * needed, builds an AdView with a listener, then sets the unit id and size and sends the request.
 * The listener updates the inherited ready and loading flags and passes load, error and click
 * events to adsListener. getBannerView hands out the view and clears ready, so a loaded banner
 * counts as ready only until it is taken once. onPause and onResume pass lifecycle changes to the
 * view once it exists.
 */
package com.zenretec.lib.nads.ad.admob;

import android.view.View;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.core.plugin.BaseAgent;
import com.fineboost.utils.DLog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.zenretec.lib.nads.ad.BannerAdAdapter;
import com.zenretec.lib.nads.service.AdConfigService;

/**
 * @package com.zenretec.lib.nads.ad.admob
 * @description AdMob的横幅类 加载banner广告
 */
public class AdMobBanner extends BannerAdAdapter {

    private AdView adView;

    @Override
    public void loadAd() {

        // Setup and load run in separate try blocks, so a failure while building the view is
        // logged and the load step is still attempted.
        try {
            adsListener.onAdInit(adData);
            // initialized turns true only in the init-complete callback, so loads before that call
            // initAd again; initAd itself returns early once it is true.
            if(!AdMobSDK.initialized){
                AdMobSDK.initAd(BaseAgent.currentActivity);
            }
            // A new AdView is made on every call and replaces the field, so pause, resume and
            // getBannerView act only on the latest one.
            adView = new AdView(AppStart.mApp);
            adView.setAdListener(createAdListener());
        } catch (Exception e) {
            DLog.e("initAd error", e);
        }

        try {
            adView.setAdUnitId(adData.adId);
            // A banner_style of 0 picks the fixed BANNER size; any other value picks SMART_BANNER,
            // which sizes itself to the screen width.
            if (AdConfigService.banner_style == 0) {
                adView.setAdSize(AdSize.BANNER);
            } else {
                adView.setAdSize(AdSize.SMART_BANNER);
            }
            adView.loadAd(AdRequestHelper.getAdRequest());
            // onAdStartLoad fires right after the request is sent, so it normally comes before the
            // listener's success or error callback.
            adsListener.onAdStartLoad(adData);
        } catch (Exception e) {
            DLog.e("loadAd error", e);
        }
    }

    private AdListener createAdListener() {
        return new AdListener() {
            // An open event on a banner comes from a tap, so it is reported as a click.
            @Override
            public void onAdOpened() {
                //广告被点击时
                adsListener.onAdClicked(adData);
            }
            @Override
            public void onAdLoaded() {
                //加载成功
                ready = true;
                loading = false;
                adsListener.onAdLoadSucceeded(adData);
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                //加载失败
                ready = false;
                loading = false;
                // The numeric code is passed on as text, so code 3 becomes "3", with no exception
                // attached.
                adsListener.onAdError(adData,String.valueOf(errorCode),null);
            }
            @Override
            public void onAdClosed() {}
        };
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void onResume() {
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public View getBannerView() {
        // Taking the view clears ready, so isReady stays false until the next onAdLoaded.
        ready = false;
        return adView;
    }

    @Override
    public String getName() {
        return "admob";
    }

}
