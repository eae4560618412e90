/*
 * Loads a single InMobi banner for the placement encoded in adData.adId and hands its view out
 * once. loadAd initialises the InMobi SDK through InMoBiAdSdk if needed and parses the placement
 * number. It then builds a new InMobiBanner on the current activity through createBanner and
 * starts the load. bannerListener sets the inherited ready and loading flags and forwards results
 * to adsListener. getBannerView consumes readiness, so each successful load gives the view to one
 * caller.
 */
package com.zenretec.lib.nads.ad.inmobi;

import android.view.View;
import android.widget.RelativeLayout;

import com.fineboost.core.plugin.BaseAgent;
import com.fineboost.utils.DLog;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.listeners.BannerAdEventListener;
import com.zenretec.lib.ads.common.AdSize;
import com.zenretec.lib.nads.ad.BannerAdAdapter;

import java.util.Map;

/***********************************************************************************
 *
 * banner ads
 * 
 ***********************************************************************************/

public class InMoBiAdBanner extends BannerAdAdapter {

    private final String logTag = "InMoBi banner";

    private InMobiBanner banner;

    private String placementId;

    @Override
    public void loadAd() {
        try {
            if (!InMoBiAdSdk.init) {
                InMoBiAdSdk.initAd();
            }

            // An id like "x_123" splits into ["x", "123"], which gives placement 123. Only the
            // second part is used, so "x_123_y" also yields 123.
            String[] ids = adData.adId.split("_");

            // With no underscore there is no placement and the parse below throws; the catch
            // reports it as a load error.
            if (ids.length >= 2) {
                placementId = ids[1];
            }

            long id = Long.parseLong(placementId);

            // If the parsed id is zero or below, loadAd returns without loading and without any
            // callback to adsListener.
            if (id > 0) {
                createBanner(id);

                // banner stays null when no activity is current, and then nothing is loaded or
                // reported.
                if (banner != null) {
                    banner.load();

                    loading = true;

                    if (DLog.isDebug()) DLog.d(logTag + " start load");
                    adsListener.onAdStartLoad(adData);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            adsListener.onAdError(adData, logTag + " start load error", e);
        }
    }

    private BannerAdEventListener bannerListener = new BannerAdEventListener() {
        @Override
        public void onAdLoadSucceeded(InMobiBanner inMobiBanner) {
            if (DLog.isDebug()) DLog.d(logTag + " onAdLoadSucceeded");

            ready = true;
            loading = false;

            adsListener.onAdLoadSucceeded(adData);
        }

        @Override
        public void onAdLoadFailed(InMobiBanner inMobiBanner, InMobiAdRequestStatus inMobiAdRequestStatus) {
            ready = false;
            loading = false;

            InMobiAdRequestStatus.StatusCode code = inMobiAdRequestStatus.getStatusCode();
            // No fill is reported through onAdNoFound rather than as an error. Any other status
            // goes to onAdError with the SDK message followed by the status code.
            if (code == InMobiAdRequestStatus.StatusCode.NO_FILL) {
                adsListener.onAdNoFound(adData);
            } else {
                adsListener.onAdError(adData, inMobiAdRequestStatus.getMessage() + " Code: " + code, null);
            }
        }

        @Override
        public void onAdClicked(InMobiBanner inMobiBanner, Map<Object, Object> map) {
            adsListener.onAdClicked(adData);
        }

        @Override
        public void onAdDisplayed(InMobiBanner inMobiBanner) {
            if (DLog.isDebug()) DLog.d(logTag + " onAdDisplayed");

            loading = false;

            adsListener.onAdShow(adData);
        }

        @Override
        public void onAdDismissed(InMobiBanner inMobiBanner) {
            loading = false;

            if (DLog.isDebug()) DLog.d(logTag + " onAdDismissed");
        }

        @Override public void onUserLeftApplication(InMobiBanner inMobiBanner) {
            if (DLog.isDebug()) DLog.d(logTag + " onUserLeftApplication");

            loading = false;
        }
        @Override public void onRewardsUnlocked(InMobiBanner inMobiBanner, Map<Object, Object> map) {
            if (DLog.isDebug()) DLog.d(logTag + " onRewardsUnlocked");
        }
        @Override public void onRequestPayloadCreated(byte[] bytes) {
            if (DLog.isDebug()) DLog.d(logTag + " onRequestPayloadCreated");
        }
        @Override public void onRequestPayloadCreationFailed(InMobiAdRequestStatus inMobiAdRequestStatus) {
            if (DLog.isDebug()) DLog.d(logTag + " onRequestPayloadCreationFailed");
        }
    };

    @Override
    public View getBannerView() {
        DLog.d(logTag + " show, ready:" + ready);
        if (ready) {
            // Clearing ready means the banner is handed out only once. A second call returns null,
            // and isReady reports false, until another load succeeds.
            ready = false;
            return banner;
        }
        return null;
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    private void createBanner(long id) {
        // The old reference is dropped first, so each load uses a newly built InMobiBanner, or
        // none when no activity is current.
        if (banner != null) {
            banner = null;
        }

        if (BaseAgent.currentActivity != null) {
            banner = new InMobiBanner(BaseAgent.currentActivity, id);
            banner.setListener(bannerListener);

            // The size is a fixed 320x50 dp converted to pixels with AdSize.density. For a density
            // of 2.0 that gives 640x100 px.
            banner.setLayoutParams(new RelativeLayout.LayoutParams((int) (AdSize.density * 320),
                    (int) (AdSize.density * 50)));

            // Auto refresh is off, so the banner only changes through loadAd. This keeps ready in
            // step with the load callbacks.
            banner.setEnableAutoRefresh(false);

            banner.setAnimationType(InMobiBanner.AnimationType.ANIMATION_OFF);
        }
    }

    @Override
    public String getName() {
        return "inmobi";
    }


}
