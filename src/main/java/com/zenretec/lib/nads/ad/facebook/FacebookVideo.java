/*
 * Wraps a Facebook rewarded video behind the library's video adapter. loadAd creates the listener
 * once and applies the test-device and mixed-audience settings. It starts the SDK if needed, then
 * creates and requests a new RewardedVideoAd on each call. The listener forwards lifecycle events
 * to adsListener and keeps ready and loading up to date, and it passes on a reward only when
 * needRewarded is set. isReady depends on the SDK's loaded and invalidated state, not on the ready
 * flag. show and the impression callback both clear ready.
 */
package com.zenretec.lib.nads.ad.facebook;

import android.text.TextUtils;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;
import com.zenretec.lib.ads.common.Constant;
import com.zenretec.lib.nads.ad.VideoAdAdapter;

/**
 * Facebook 视频广告
 */
public class FacebookVideo extends VideoAdAdapter {

    /**
     * Replaced on each load and set to null by onDestroy; isReady and show act on whatever
     * instance it holds.
     */
    private RewardedVideoAd rewardedVideoAd = null;
    private RewardedVideoAdListener rewardedListener;

    @Override
    public void loadAd() {

        try {
            if (rewardedListener == null) {
                rewardedListener = createRewardedListener();
            }

            if (!TextUtils.isEmpty(Constant.fbTestId)) {
                AdSettings.addTestDevice(Constant.fbTestId);
            }

            if (Constant.childDirected) {
                AdSettings.setMixedAudience(true);
            }

            if (!AudienceNetworkAds.isInitialized(AppStart.mApp)) {
                AudienceNetworkAds.initialize(AppStart.mApp);
            }
            adsListener.onAdStartLoad(adData);
            rewardedVideoAd = new RewardedVideoAd(AppStart.mApp, adData.adId);
            rewardedVideoAd.loadAd(rewardedVideoAd
                    .buildLoadAdConfig()
                    .withAdListener(rewardedListener).build());

        } catch (final Exception e) {
            DLog.e("loadAd error", e);
        }
    }

    private RewardedVideoAdListener createRewardedListener() {
        return new RewardedVideoAdListener() {

            @Override
            public void onRewardedVideoCompleted() {
                adsListener.onAdViewEnd(adData);
                // The view end is always reported, but onRewarded fires only when needRewarded is
                // set for this adapter.
                if (needRewarded) {
                    adsListener.onRewarded(adData);
                }
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                adsListener.onAdShow(adData);
                // Marks the displayed ad as used as soon as its impression is logged.
                ready = false;
            }

            @Override
            public void onRewardedVideoClosed() {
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
                ready = true;
                // Sets ready even when rewardedVideoAd is null, but reports success only when an
                // instance exists.
                if (rewardedVideoAd != null) {
                    adsListener.onAdLoadSucceeded(adData);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                adsListener.onAdClicked(adData);
            }
        };
    }

    @Override
    public boolean isReady() {
        // Returns true once the ad is loaded and not invalidated, without consulting ready; only
        // the invalidated branch also clears ready.
        if (rewardedVideoAd == null) {
            DLog.d("facebook rewardedVideoAd is null！ ready-> false!");
            return false;
        } else if (!rewardedVideoAd.isAdLoaded()) {
            DLog.d("facebook rewardedVideoAd isAdLoaded is false ready-> false!!");
            return false;
        } else if (rewardedVideoAd.isAdInvalidated()) {
            ready = false;
            DLog.d("facebook rewardedVideoAd isAdInvalidated() is false ready-> false!!!");
            return false;
        }
        return true;
    }

    @Override
    public void show(String page) {
        try {
            // Cleared before the null check, so a call with no ad, or one where show throws, still
            // leaves the adapter not ready.
            ready = false;
            if (rewardedVideoAd != null) {
                adData.page = page;
                rewardedVideoAd.show(rewardedVideoAd.buildShowAdConfig().build());
                ready = false;
            }
        } catch (final Exception e) {
            DLog.e("show error", e);
        }
    }

    @Override
    public void onDestroy() {
        // Setting the field to null after destroy makes isReady return false and show do nothing
        // until the next load.
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
            rewardedVideoAd = null;
        }
        super.onDestroy();
    }

    @Override
    public String getName() {
        return "facebook";
    }

}
