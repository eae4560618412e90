/*
 * Loads and shows an InMobi interstitial for the placement encoded in adData.adId. loadAd
 * initialises the InMobi SDK through InMoBiAdSdk when needed. It then builds a new
 * InMobiInterstitial on the current activity with a listener from createInterstitialListener and
 * starts loading. That listener sets the inherited ready and loading flags and forwards events to
 * adsListener. show displays only after a successful load and clears ready first, so each load is
 * shown at most once. Exceptions thrown while loading or showing are reported through onAdError
 * with the exception attached.
 */
package com.zenretec.lib.nads.ad.inmobi;

import com.fineboost.core.plugin.BaseAgent;
import com.fineboost.utils.DLog;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;
import com.zenretec.lib.nads.ad.InterstitialAdAdapter;

import java.util.Map;

/***********************************************************************************
 *
 * Interstital Ads
 * 
 ***********************************************************************************/

public class InMoBiAdInterstitial extends InterstitialAdAdapter {

    private final String logTag = "InMoBiAdInterstitial";

    private InMobiInterstitial interstitial;

    private String placementId;

    @Override
    public void loadAd() {
        try {
            // With no current activity no new interstitial is built. The check below then reloads
            // the instance an earlier call created, or does nothing if there is none.
            if (BaseAgent.currentActivity != null) {
                if (!InMoBiAdSdk.init) {
                    InMoBiAdSdk.initAd();
                }

                // For "x_456" the placement is "456", which is parsed to 456L for the constructor.
                String[] ids = adData.adId.split("_");

                // Needs an id of the form prefix_placement; without an underscore the parse
                // below throws and the catch reports it.
                if (ids.length >= 2) {
                    placementId = ids[1];
                }

                interstitial = new InMobiInterstitial(BaseAgent.currentActivity, Long.parseLong(placementId), createInterstitialListener());
            }

            if (interstitial != null) {
                // loading is set before load() is called, and the load-result callbacks below
                // clear it.
                loading = true;

                interstitial.load();
                adsListener.onAdStartLoad(adData);
            }

        } catch (Exception e) {
            e.printStackTrace();
            adsListener.onAdError(adData, logTag + " start load error", e);
        }
    }


    @Override
    public void show(String page) {
        try {
            // A call made before a successful load, or a second call after a show, does nothing
            // and reports nothing.
            if (ready && interstitial != null) {
                // The page is stored on adData before showing, so the later callbacks that pass
                // adData carry it.
                adData.page = page;

                // ready is cleared before show(), so a repeated call cannot show the same ad
                // twice, even if show() throws.
                ready = false;
                interstitial.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            adsListener.onAdError(adData, logTag + " error", e);
        }
    }

    @Override
    public boolean isReady() {
        // This is only the flag that the load callbacks set and that show or the dismissal and
        // failure callbacks clear.
        return ready;
    }



    private InterstitialAdEventListener createInterstitialListener() {
        return new InterstitialAdEventListener() {
            @Override
            public void onAdLoadSucceeded(InMobiInterstitial inMobiInterstitial) {
                if (DLog.isDebug()) DLog.d(logTag + " onAdLoadSucceeded");

                ready = true;
                loading = false;

                adsListener.onAdLoadSucceeded(adData);
            }

            @Override
            public void onAdLoadFailed(InMobiInterstitial inMobiInterstitial, InMobiAdRequestStatus inMobiAdRequestStatus) {
                ready = false;
                loading = false;

                InMobiAdRequestStatus.StatusCode code = inMobiAdRequestStatus.getStatusCode();
                // As in the banner, no fill goes to onAdNoFound, and any other status goes to
                // onAdError with the message and status code.
                if (code == InMobiAdRequestStatus.StatusCode.NO_FILL) {
                    adsListener.onAdNoFound(adData);
                } else {
                    adsListener.onAdError(adData, inMobiAdRequestStatus.getMessage() + " Code: " + code, null);
                }
            }

            @Override
            public void onAdReceived(InMobiInterstitial inMobiInterstitial) {
                if (DLog.isDebug()) DLog.d(logTag + " onAdReceived");
            }

            @Override
            public void onAdClicked(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {
                adsListener.onAdClicked(adData);
            }

            @Override
            public void onAdWillDisplay(InMobiInterstitial inMobiInterstitial) {
                if (DLog.isDebug()) DLog.d(logTag + " onAdWillDisplay");
            }

            @Override
            public void onAdDisplayed(InMobiInterstitial inMobiInterstitial) {
                if (DLog.isDebug()) DLog.d(logTag + " onAdDisplayed");

                adsListener.onAdShow(adData);
            }

            // A display failure resets the flags and is reported to adsListener as an error.
            @Override
            public void onAdDisplayFailed(InMobiInterstitial inMobiInterstitial) {
                if (DLog.isDebug()) DLog.d(logTag + ",error:  on Ad  Show Failed!");

                ready = false;
                loading = false;
                adsListener.onAdError(adData, logTag + " show failed", null);
            }

            @Override
            public void onAdDismissed(InMobiInterstitial inMobiInterstitial) {
                if (DLog.isDebug()) DLog.d(logTag + " onAdDismissed");

                ready = false;
                loading = false;

                // This is the only callback here that reports onAdClosed. With the flags reset, a
                // new loadAd must succeed before the next show.
                adsListener.onAdClosed(adData);
            }

            @Override
            public void onUserLeftApplication(InMobiInterstitial inMobiInterstitial) {
                if (DLog.isDebug()) DLog.d(logTag + " onUserLeftApplication");

                // Leaving the app resets both flags without telling adsListener.
                loading = false;
                ready = false;
            }

            @Override public void onRewardsUnlocked(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {
                if (DLog.isDebug()) DLog.d(logTag + " onRewardsUnlocked");
            }
            @Override public void onRequestPayloadCreated(byte[] bytes) {
                if (DLog.isDebug()) DLog.d(logTag + " onRequestPayloadCreated");
            }
            @Override public void onRequestPayloadCreationFailed(InMobiAdRequestStatus inMobiAdRequestStatus) {
                if (DLog.isDebug()) DLog.d(logTag + " onRequestPayloadCreationFailed");
            }
        };
    }

    @Override
    public String getName() {
        return "inmobi";
    }

}
