/* Stand-in for the AppLovin SDK's AppLovinIncentivizedInterstitial (not served here): preload
 * fills with a placeholder ad; show reports display, playback, verified reward and hide. */
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Plays no video. preload always succeeds with an empty ad. If an ad is ready, show reports, in
 * one main-looper post, the display, a 100 percent watched video, a fixed verified reward and the
 * hide, where the real SDK plays a served video.
 */
public class AppLovinIncentivizedInterstitial {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** The loaded ad that has not been shown yet, or null. */
    private AppLovinAd readyAd;

    private AppLovinIncentivizedInterstitial() {
    }

    /**
     * Both zoneId and sdk are ignored.
     */
    public static AppLovinIncentivizedInterstitial create(String zoneId, AppLovinSdk sdk) {
        return new AppLovinIncentivizedInterstitial();
    }

    public void preload(AppLovinAdLoadListener listener) {
        AppLovinAd ad = new AppLovinAd();
        mainHandler.post(() -> {
            readyAd = ad;
            if (listener != null) {
                listener.adReceived(ad);
            }
        });
    }

    public boolean isAdReadyToDisplay() {
        return readyAd != null;
    }

    public void show(AppLovinAd ad, Context context, AppLovinAdRewardListener rewardListener,
            AppLovinAdVideoPlaybackListener playbackListener, AppLovinAdDisplayListener displayListener,
            AppLovinAdClickListener clickListener) {
        if (readyAd == null) {
            return;
        }
        readyAd = null;
        mainHandler.post(() -> {
            if (displayListener != null) {
                displayListener.adDisplayed(ad);
            }
            if (playbackListener != null) {
                playbackListener.videoPlaybackBegan(ad);
                playbackListener.videoPlaybackEnded(ad, 100.0, true);
            }
            if (rewardListener != null) {
                Map<String, String> response = new HashMap<>();
                response.put("currency", "Coins");
                response.put("amount", "1");
                rewardListener.userRewardVerified(ad, response);
            }
            if (displayListener != null) {
                displayListener.adHidden(ad);
            }
        });
    }
}
