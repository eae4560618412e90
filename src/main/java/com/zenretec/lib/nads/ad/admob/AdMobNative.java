/*
 * Fills a native slot with a medium-rectangle (300x250) AdMob banner view instead of a native ad
 * object. loadAd asks for SDK init if it is still needed, builds the view with its fixed size and
 * a listener, then sets the unit id and requests an ad. bindView places the loaded view centered
 * in the inherited adLayout, reports a show and clears ready. The listener treats leaving the app
 * as a click and clears ready when the ad opens. If pause or resume throws, the error is passed to
 * adsListener instead of being thrown.
 */
package com.zenretec.lib.nads.ad.admob;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.core.plugin.BaseAgent;
import com.fineboost.utils.DLog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.zenretec.lib.nads.ad.NativeAdAdapter;

/**
 * @package com.zenretec.lib.nads.ad.admob
 * @description AdMob的Native类 加载Native广告
 */
public class AdMobNative extends NativeAdAdapter {

    private AdView adView;

    @Override
    public void loadAd() {
        try {
            adsListener.onAdInit(adData);
            if(!AdMobSDK.initialized){
                AdMobSDK.initAd(BaseAgent.currentActivity);
            }

            adView = new AdView(AppStart.mApp);
            // The size is fixed here, before the unit id is set and the request is made in the
            // second try block.
            adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            adView.setAdListener(createAdListener());
        } catch (Exception e) {
            DLog.e("initAd error", e);
        }

        try {
            adView.setAdUnitId(adData.adId);
            adView.loadAd(AdRequestHelper.getAdRequest());
            adsListener.onAdStartLoad(adData);
        } catch (Exception e) {
            DLog.e("loadAd error", e);
        }
    }

    private AdListener createAdListener() {
        return new AdListener() {
            @Override
            public void onAdOpened() {
                // Opening only clears ready and tells adsListener nothing; the click is reported
                // from onAdLeftApplication instead.
                ready = false;
            }
            @Override
            public void onAdLeftApplication() {
                adsListener.onAdClicked(adData);
            }
            @Override
            public void onAdLoaded() {
                ready = true;
                loading = false;
                adsListener.onAdLoadSucceeded(adData);
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                //加载失败
                ready = false;
                loading = false;
                adsListener.onAdError(adData, String.valueOf(errorCode), null);
            }
        };
    }

    @Override
    public void bindView(String page) {
        // Both the target layout and a built view are needed; if either is missing, nothing is
        // shown, no show event fires and ready keeps its value.
        if (adLayout != null && adView != null) {
            // Clearing first leaves this ad view as the only child of the layout and replaces
            // whatever was bound there before.
            adLayout.removeAllViews();
            adLayout.addView(adView);
            // Blocking descendant focus keeps the ad's inner views from taking focus inside the
            // host layout.
            adLayout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            adsListener.onAdShow(adData);
            ready = false;
            // The centering rule takes effect when adLayout is a RelativeLayout; WRAP_CONTENT lets
            // the fixed 300x250 ad size set the bounds.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            adView.setLayoutParams(params);
        }
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void onPause() {
        try {
            if (adView != null) {
                adView.pause();
            }
        } catch (Exception e) {
            // A pause failure becomes an error event with the message "pause"; resume does the
            // same with "resume".
            adsListener.onAdError(adData,"pause",e);
        }
    }

    @Override
    public void onResume() {
        try {
            if (adView != null) {
                adView.resume();
            }
        } catch (Exception e) {
            adsListener.onAdError(adData,"resume",e);
        }
    }

    @Override
    public String getName() {
        return "admob";
    }

}
