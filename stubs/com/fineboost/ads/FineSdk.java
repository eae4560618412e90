/* Stand-in for the FineBoost SDK's FineSdk (not served here): init always succeeds, a load fills one
   shared placeholder ad, and showing it as interstitial or video reports the show events. */
package com.fineboost.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class FineSdk {
    private static final int CODE_NOT_INITIALIZED = 1;
    private static final int CODE_NO_AD = 2;

    private static FineSdk instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean initialized;
    private boolean adLoaded;
    private InterstitialAdListener interstitialAdListener;
    private RewardVideoAdListener rewardVideoAdListener;

    private FineSdk() {
    }

    public static FineSdk getInstance() {
        if (instance == null) {
            instance = new FineSdk();
        }
        return instance;
    }

    public void init(Context context, String appKey, final AdInitResultListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                initialized = true;
                if (listener != null) {
                    listener.onSuccess();
                }
            }
        });
    }

    /** The listener may be null (a load nobody waits for). */
    public void loadAd(final AdLoadListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!initialized) {
                    if (listener != null) {
                        listener.loadError(new AdError(CODE_NOT_INITIALIZED, "FineSdk is not initialized"));
                    }
                    return;
                }
                adLoaded = true;
                if (listener != null) {
                    listener.loadSuccess();
                }
            }
        });
    }

    public boolean hasAd() {
        return adLoaded;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        interstitialAdListener = listener;
    }

    public void setRewardVideoAdListener(RewardVideoAdListener listener) {
        rewardVideoAdListener = listener;
    }

    public void showInterstitial() {
        final InterstitialAdListener listener = interstitialAdListener;
        final boolean shown = adLoaded;
        adLoaded = false;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (!shown) {
                    listener.onAdShowFailed(new AdError(CODE_NO_AD, "No ad loaded"));
                    return;
                }
                listener.onAdShowSuccess();
                listener.onAdShowEnd();
                listener.onAdColsed();
            }
        });
    }

    public void showVideo() {
        final RewardVideoAdListener listener = rewardVideoAdListener;
        final boolean shown = adLoaded;
        adLoaded = false;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (!shown) {
                    listener.onAdShowFailed(new AdError(CODE_NO_AD, "No ad loaded"));
                    return;
                }
                listener.onAdShowSuccess();
                listener.onAdShowEnd();
                listener.onAdAwardSuccess();
                listener.onAdColsed();
            }
        });
    }
}
