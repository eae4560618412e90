/* Stand-in for the AppLovin SDK's ad service (not served here): every zone request is answered
 * with a placeholder ad, posted on the main looper. */
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

public class AppLovinAdService {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    AppLovinAdService() {
    }

    public void loadNextAdForZoneId(String zoneId, AppLovinAdLoadListener listener) {
        AppLovinAd ad = new AppLovinAd();
        mainHandler.post(() -> {
            if (listener != null) {
                listener.adReceived(ad);
            }
        });
    }
}
