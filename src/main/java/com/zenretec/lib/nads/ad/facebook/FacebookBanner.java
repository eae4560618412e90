/*
 * Wraps a Facebook Audience Network banner behind the library's banner adapter. loadAd applies the
 * test-device and mixed-audience settings and starts the SDK if needed. It then builds an AdView
 * sized from the configured banner style and size, and requests an ad whose listener updates the
 * inherited ready and loading flags and reports to adsListener. After a successful load,
 * shouldLoad blocks further loads until loadAdBanner reopens it. getBannerView hands out the view
 * and clears ready.
 */
package com.zenretec.lib.nads.ad.facebook;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;
import com.zenretec.lib.ads.common.AdSize;
import com.zenretec.lib.ads.common.Constant;
import com.zenretec.lib.nads.ad.BannerAdAdapter;
import com.zenretec.lib.nads.service.AdConfigService;

/**
 * Facebook 横幅广告
 */
public class FacebookBanner extends BannerAdAdapter {

    private AdView adView;
    /**
     * Gate for loadAd: onAdLoaded sets it false so later loadAd calls return early and keep the
     * loaded banner; loadAdBanner sets it back to true.
     */
    private boolean shouldLoad = true;

    @Override
    public void loadAd() {
        // Returns early while a loaded banner is kept, or when there is no adData to take an ad id
        // from.
        if(!shouldLoad || adData == null ){
            return;
        }
        try {
            if (!TextUtils.isEmpty(Constant.fbTestId)) {
                AdSettings.addTestDevice(Constant.fbTestId);
            }

            if (Constant.childDirected) {
                AdSettings.setMixedAudience(true);
            }

            if (!AudienceNetworkAds.isInitialized(AppStart.mApp)) {
                AudienceNetworkAds.initialize(AppStart.mApp);
            }
            adId = adData.adId;
            // Style 0 uses a fixed 320x50 dp box; density converts dp to pixels, so density 2.0
            // gives 640 x 100 px. Any other style fills the parent width, with a height chosen by
            // AdSize.adSize.
            if (AdConfigService.banner_style == 0) {
                adView = new AdView(AppStart.mApp, adId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                adView.setLayoutParams(new ViewGroup.LayoutParams((int) (320 * AdSize.density), (int) (50 * AdSize.density)));
            } else {
                switch (AdSize.adSize) {
                    case ADSIZE_UNIT_728:  // 100%*90
                        adView = new AdView(AppStart.mApp, adId, com.facebook.ads.AdSize.BANNER_HEIGHT_90);
                        adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (90 * AdSize.density)));
                        break;
                    // Requests a 50-high Facebook banner but reserves 60 dp of view height.
                    case ADSIZE_UNIT_468: // 100% * 60
                        adView = new AdView(AppStart.mApp, adId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                        adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (60 * AdSize.density)));
                        break;
                    default: // 100%*50
                        adView = new AdView(AppStart.mApp, adId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                        adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * AdSize.density)));
                        break;
                }
            }
            // Bottom gravity places the creative at the bottom of the view when the reserved
            // height is taller than it, as in the 60 dp case.
            adView.setGravity(Gravity.BOTTOM);
            adsListener.onAdStartLoad(adData);
            adView.loadAd(adView.buildLoadAdConfig().withAdListener(createAdListener()).build());
        } catch (final Exception e) {
            // A failure here is only logged: no onAdError is sent and ready and loading keep their
            // old values.
            DLog.e("loadAd error", e);
        }
    }

    public void loadAdBanner(){
        shouldLoad = true;
        loadAd();
    }

    private AdListener createAdListener() {
        return new AdListener() {

            @Override
            public void onError(Ad ad, AdError adError) {
                // A failed load clears both flags, so the adapter is neither ready nor loading.
                ready = false;
                loading = false;
                adsListener.onAdError(adData, String.valueOf(adError.getErrorCode()) + " " + adError.getErrorMessage(), null);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                ready = true;
                // Closes the load gate so this banner is kept until loadAdBanner is called.
                shouldLoad = false;
                loading = false;
                adsListener.onAdLoadSucceeded(adData);

            }

            @Override
            public void onAdClicked(Ad ad) {
                adsListener.onAdClicked(adData);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
    }

    @Override
    public View getBannerView() {
        // The view is handed out once per load: ready is cleared, and adView may still be null if
        // no load ever started.
        ready = false;
        return adView;
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public String getName() {
        return "facebook";
    }

}
