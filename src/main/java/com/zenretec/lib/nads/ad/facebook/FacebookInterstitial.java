/*
 * Wraps a Facebook interstitial behind the library's interstitial adapter. loadAd applies the
 * test-device and mixed-audience settings and starts the SDK if needed. It then creates a new
 * InterstitialAd on each call and requests it with all cache flags, reusing one listener across
 * loads. The listener sets ready only when the current ad reports itself loaded. isReady combines
 * that flag with the SDK's loaded and invalidated checks. show clears ready before displaying, and
 * onDestroy destroys the ad and drops the reference.
 */
package com.zenretec.lib.nads.ad.facebook;

import android.text.TextUtils;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;
import com.zenretec.lib.ads.common.Constant;
import com.zenretec.lib.nads.ad.InterstitialAdAdapter;

/**
 * Facebook 插屏广告
 */
public class FacebookInterstitial extends InterstitialAdAdapter {

    private InterstitialAd interstitialAd;
    /**
     * Created on the first load and shared by every InterstitialAd this adapter creates
     * afterwards.
     */
    private InterstitialAdListener interstitialListener;

    @Override
    public void loadAd() {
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
            if (interstitialListener == null) {
                interstitialListener = createInterstitialListener();
            }
            adsListener.onAdInit(adData);
            adsListener.onAdStartLoad(adData);
            // Each load replaces the field, so listener callbacks and isReady act on the newest
            // instance.
            interstitialAd = new InterstitialAd(AppStart.mApp, adData.adId);
            interstitialAd.loadAd(interstitialAd
                    .buildLoadAdConfig()
                    .withAdListener(interstitialListener)
                    .withCacheFlags(CacheFlag.ALL)
                    .build());
        } catch (final Exception e) {
            DLog.e("loadAd error", e);
        }
    }

    @Override
    public boolean isReady() {
        // A null ad, an unloaded ad and an invalidated ad each return false before ready is
        // consulted.
        if (interstitialAd == null) {
            DLog.d("facebook interstitial is null！ ready-> false!");
            return false;
        }
        if (!interstitialAd.isAdLoaded()) {
            DLog.d("facebook interstitial isAdLoaded is false ready-> false!!");
            return false;
        }
        if (interstitialAd.isAdInvalidated()) {
            DLog.d("facebook interstitial isAdInvalidated() is false ready-> false!!!");
            return false;
        }
        // Even with the SDK checks passed, ready must have been set by onAdLoaded and not yet
        // cleared by show.
        return ready;
    }

    @Override
    public void show(String page) {
        try {
            // Cleared before the null check, so the ad counts as used even if nothing is shown or
            // show throws.
            ready = false;
            if (interstitialAd != null) {
                // Stores the placement on adData, which is passed to the later listener reports.
                adData.page = page;
                interstitialAd.show(interstitialAd.buildShowAdConfig().build());
            }
        } catch (final Exception e) {
            DLog.e("show error", e);
        }
    }

    private InterstitialAdListener createInterstitialListener() {
        return new InterstitialAdListener() {

            @Override
            public void onInterstitialDismissed(Ad ad) {
                adsListener.onAdClosed(adData);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                ready = false;
                loading = false;
                adsListener.onAdError(adData, String.valueOf(adError.getErrorCode()) + " " + adError.getErrorMessage(), null);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                loading = false;
                // Checks the field rather than the callback's ad argument; success is reported
                // only if that instance is loaded.
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    ready = true;
                    adsListener.onAdLoadSucceeded(adData);
                } else {
                    ready = false;
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                adsListener.onAdClicked(adData);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // The impression callback, not onInterstitialDisplayed, is what reports the ad as
                // shown.
                adsListener.onAdShow(adData);
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }
        };
    }

    @Override
    public void onDestroy() {
        if (interstitialAd != null) {
            // Setting the field to null after destroy makes isReady return false and show do
            // nothing.
            interstitialAd.destroy();
            interstitialAd = null;
        }
        super.onDestroy();
    }

    @Override
    public String getName() {
        return "facebook";
    }

}
