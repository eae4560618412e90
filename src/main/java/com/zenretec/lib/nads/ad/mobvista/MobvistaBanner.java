/*
 * Loads one 320x50 banner through MTGBannerView and hands it to the host as a View. loadAd takes
 * the unit id from adId and runs the shared MobvistaSDK setup if it has not yet succeeded.
 * loadBanner then builds and loads a fresh view. Its listener sets the inherited ready and loading
 * flags and forwards load, error and click events to adsListener. getBannerView returns the
 * current view and clears ready, so isReady stays false until another load succeeds.
 */
package com.zenretec.lib.nads.ad.mobvista;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;
import com.mintegral.msdk.out.BannerAdListener;
import com.mintegral.msdk.out.BannerSize;
import com.mintegral.msdk.out.MTGBannerView;
import com.zenretec.lib.ads.common.AdSize;
import com.zenretec.lib.nads.ad.BannerAdAdapter;

public class MobvistaBanner extends BannerAdAdapter {

    private final String tag = "MobvistaBanner";
    /**
     * Third underscore-separated part of adId; when adId is empty it keeps whatever value it
     * already had.
     */
    private String unitId;


    private MTGBannerView bannerView;

    public MobvistaBanner() {


    }


    @Override
    public void loadAd() {
        try {
            adId = adData.adId;
            if (!TextUtils.isEmpty(adId)) {
                // adId must split into exactly three parts: 'a_b_c' gives unitId 'c', while 'a_b'
                // or 'a_b_' (split drops trailing empty parts) gives two parts and ends in
                // onAdError.
                String[] adIds = adId.split("_");
                if (adIds.length == 3) {
                    unitId = adIds[2];
                } else {
                    adsListener.onAdError(adData, "adId is error! " + adId, null);
                    return;
                }
            }

            // Setup is retried on every load while the flag is false, for example when the app id
            // or key was empty at an earlier call.
            if (!MobvistaSDK.mobvistaInitialized) {
                MobvistaSDK.initAd();
            }
            loadBanner();
        } catch (Exception e) {
            DLog.e(e);
        }
    }

    private void loadBanner() {
        // A new view is created per load, so a view returned earlier by getBannerView is no longer
        // the one this adapter tracks.
        bannerView = new MTGBannerView(AppStart.mApp);
        // Pixel size scales the 320x50 slot by screen density: at density 2.0 this gives 640 by
        // 100.
        bannerView.setLayoutParams(new ViewGroup.LayoutParams(
                (int) (AdSize.density * 320.0F),
                (int) (AdSize.density * 50.0F)));
        bannerView.init(new BannerSize(4, 320, 50), unitId);

        adsListener.onAdStartLoad(adData);
        // The listener is attached before load() is called so the load outcome reaches this
        // adapter.
        bannerView.setBannerAdListener(createBannerListener());
        bannerView.load();
    }

    private BannerAdListener createBannerListener() {
        return new BannerAdListener() {

            @Override
            public void onLoadFailed(String s) {
                ready = false;
                loading = false;
                adsListener.onAdError(adData, s, null);

            }

            @Override
            public void onLoadSuccessed() {
                ready = true;
                loading = false;
                adsListener.onAdLoadSucceeded(adData);

            }

            @Override
            public void onLogImpression() {

            }

            @Override
            public void onClick() {
                adsListener.onAdClicked(adData);
            }

            @Override
            public void onLeaveApp() {
                if (DLog.isDebug()) {
                    DLog.d(tag + "_" + "onLeaveApp");
                }
            }

            @Override
            public void showFullScreen() {
                if (DLog.isDebug()) {
                    DLog.d(tag + "_" + "showFullScreen");
                }
            }

            @Override
            public void closeFullScreen() {
                if (DLog.isDebug()) {
                    DLog.d(tag + "_" + "closeFullScreen");
                }
            }

            @Override
            public void onCloseBanner() {

            }
        };
    }

    @Override
    public View getBannerView() {
        // Handing out the view counts as using it; isReady reports false until the next
        // onLoadSuccessed.
        ready = false;
        return bannerView;
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public String getName() {
        return "mobvista";
    }


}
