/*
 * Banner adapter over the Vungle SDK. loadAd checks that Vungle is initialized, gets a placement
 * id from VungleSDK.getPlacementId, picks a banner size from AdConfigService.banner_style and
 * calls Banners.loadBanner. The load callback then builds the view that getBannerView returns. The
 * inherited loading and ready flags are updated across load and play callbacks: ready becomes true
 * only when a loaded banner can play at the chosen size. Exception code 9 in the load callback
 * triggers VungleSDK.initAd.
 */
package com.zenretec.lib.nads.ad.vungle;

import android.text.TextUtils;
import android.view.View;

import com.fineboost.utils.DLog;
import com.zenretec.lib.nads.ad.BannerAdAdapter;
import com.zenretec.lib.nads.service.AdConfigService;
import com.vungle.warren.AdConfig;
import com.vungle.warren.Banners;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

public class VungleBanner extends BannerAdAdapter {
    /**
     * The current banner view. It is destroyed before a replacement is built and when the ad ends.
     */
    private com.vungle.warren.VungleBanner bannerAd;
    /**
     * Rebuilt on each load; the load callback reads its size, so canPlayAd and getBanner use the
     * requested size.
     */
    private AdConfig adConfig;
    /**
     * Placement of the latest loadAd; getBanner uses it rather than the callback's id.
     */
    private String placementId = "";
    private LoadAdCallback loadCallback = new LoadAdCallback() {
        @Override
        public void onAdLoad(String id) {
            // If the loaded banner cannot play at this size, the result is onAdNoFound with ready
            // false.
            if (Banners.canPlayAd(id, adConfig.getAdSize())) {
                loading = false;
                ready = true;
                // The old view is destroyed first, so at most one banner view is held.
                if (bannerAd != null) {
                    bannerAd.destroyAd();
                    bannerAd = null;
                }
                bannerAd = Banners.getBanner(placementId, adConfig.getAdSize(), playCallback);
                adsListener.onAdLoadSucceeded(adData);
            } else {
                loading = false;
                ready = false;
                adsListener.onAdNoFound(adData);
            }
        }

        @Override
        public void onError(String id, VungleException e) {
            // For code 9, VungleSDK.initAd runs again before the error is reported.
            if (e != null && e.getExceptionCode() == 9) {
                VungleSDK.initAd();
            }
            loading = false;
            ready = false;
            // The message is null when no exception is given.
            adsListener.onAdError(adData, e != null ? e.getLocalizedMessage() : null, null);
        }

    };

    private PlayAdCallback playCallback = new PlayAdCallback() {
        @Override
        public void onAdStart(String id) {// 广告开始
            loading = false;
            // A started banner is no longer ready, so isReady is false until the next load.
            ready = false;
            DLog.d("VungleBanner_onAdStart");
        }

        @Override
        public void onAdEnd(String id, boolean completed, boolean isCTAClicked) {// 广告结束
            // This overload only logs; the view is released in onAdEnd(String).
            DLog.d("VungleBanner_onAdEnd: " + completed);
        }

        @Override
        public void onAdEnd(String id) {
            loading = false;
            ready = false;
            // After this, getBannerView returns null.
            if (bannerAd != null) {
                bannerAd.destroyAd();
                bannerAd = null;
            }
            DLog.d("VungleBanner_onAdEnd");
        }

        @Override
        public void onAdClick(String id) {// 用户点击广告
            adsListener.onAdClicked(adData);

            DLog.d("VungleBanner_onAdClick");
        }

        @Override
        public void onAdRewarded(String id) {// 调用以指示用户应被奖励

            // Rewards are only logged for banners.
            DLog.d("VungleBanner_onAdRewarded");
        }

        @Override
        public void onAdLeftApplication(String id) {// 用户离开应用
            DLog.d("VungleBanner_onAdLeftApplication");
        }

        @Override
        public void onError(String id, VungleException e) {// 广告出错
            loading = false;
            ready = false;
            adsListener.onAdError(adData, e.getLocalizedMessage(), null);
            DLog.d("VungleBanner_onError");
        }

    };

    @Override
    public void loadAd() {
        // Without adData nothing is reported to the listener.
        if (adData == null) {
            loading = false;
            return;
        }
        try {
            // If Vungle is not initialized, this reports an error, triggers init and returns, so
            // the caller must load again later.
            if (!Vungle.isInitialized()) {
                if (DLog.isDebug())
                    DLog.d("VungleBanner", "load ad", "vungle", "banner", null, "not init...");
                loading = false;
                adsListener.onAdError(adData, "VungleBanner_isInitialized is false...", null);
                VungleSDK.initAd();
                return;
            }
        } catch (Exception e) {
            // An exception from the init check is only logged, and loading continues.
            e.printStackTrace();
            loading = false;
            DLog.e("VungleBanner_Initialized error : " + e);
        }
        placementId = VungleSDK.getPlacementId(adData.adId);
        if (DLog.isDebug())
            DLog.d("VungleBanner_loadAd_placementId: " + placementId);
        try {
            if (!TextUtils.isEmpty(placementId)) {
                // Marks loading before the asynchronous load, whose callbacks clear it.
                loading = true;
                adsListener.onAdStartLoad(adData);
                adConfig = new AdConfig();
                // banner_style 0 selects BANNER; any other value selects BANNER_LEADERBOARD.
                if (AdConfigService.banner_style == 0) {
                    adConfig.setAdSize(AdConfig.AdSize.BANNER);
                } else {
                    adConfig.setAdSize(AdConfig.AdSize.BANNER_LEADERBOARD);
                }
                Banners.loadBanner(placementId, adConfig.getAdSize(), loadCallback);
            } else {
                loading = false;
                adsListener.onAdError(adData, "VungleBanner_AdStartLoad error, placementId is null", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            loading = false;
            DLog.e("VungleBanner_loadAd error : " + e);
            // Load exceptions are reported with the exception attached.
            adsListener.onAdError(adData, "VungleBanner_loadAd error : " + e, e);
        }
    }

    @Override
    public View getBannerView() {
        // Null before the first successful load and after the ad ends.
        return bannerAd;
    }

    @Override
    public String getName() {
        return "vungle";
    }

    @Override
    public boolean isReady() {
        return ready;
    }

}
