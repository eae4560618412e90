/* Stand-in for the AppLovin SDK's AppLovinInterstitialAdDialog (not served here): showAndRender
 * reports display, playback start and end, then hide, in one post on the main looper. */
package com.applovin.adview;

import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

/**
 * Renders no ad. showAndRender reports the display, a 100 percent watched video and the hide in
 * one main-looper post. The click listener is stored but never called.
 */
public class AppLovinInterstitialAdDialog {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private AppLovinAdDisplayListener adDisplayListener;
    private AppLovinAdClickListener adClickListener;
    private AppLovinAdVideoPlaybackListener adVideoPlaybackListener;

    AppLovinInterstitialAdDialog() {
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        adDisplayListener = listener;
    }

    public void setAdClickListener(AppLovinAdClickListener listener) {
        adClickListener = listener;
    }

    public void setAdVideoPlaybackListener(AppLovinAdVideoPlaybackListener listener) {
        adVideoPlaybackListener = listener;
    }

    public void showAndRender(AppLovinAd ad) {
        AppLovinAdDisplayListener display = adDisplayListener;
        AppLovinAdVideoPlaybackListener playback = adVideoPlaybackListener;
        mainHandler.post(() -> {
            if (display != null) {
                display.adDisplayed(ad);
            }
            if (playback != null) {
                playback.videoPlaybackBegan(ad);
                playback.videoPlaybackEnded(ad, 100.0, true);
            }
            if (display != null) {
                display.adHidden(ad);
            }
        });
    }
}
