/* Stand-in for the Vungle SDK's Vungle class (not served here): init always succeeds, loads fill a
   placeholder ad, and playing one reports start, reward and end. Nothing is fetched. */
package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vungle.warren.error.VungleException;

import java.util.HashSet;
import java.util.Set;

/**
 * Imitates the Vungle SDK class with no network at all: init ignores the app ID and succeeds on
 * the next main-looper turn, and loadAd marks the placement playable at once instead of
 * downloading an ad. playAd shows nothing, where the SDK opens a full-screen ad; it just reports
 * start, reward and both onAdEnd overloads. The AdConfig given to playAd and getNativeAd is
 * ignored.
 */
public class Vungle {
    public enum Consent {
        OPTED_IN,
        OPTED_OUT
    }

    private static final int CODE_NOT_INITIALIZED = 9;
    private static final int CODE_NO_AD = 10;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Set<String> loadedPlacements = new HashSet<>();
    private static boolean initialized;
    private static Context appContext;
    private static Consent consent;
    private static String consentMessageVersion;

    public static boolean isInitialized() {
        return initialized;
    }

    public static void updateConsentStatus(Consent status, String consentMessageVersion) {
        consent = status;
        Vungle.consentMessageVersion = consentMessageVersion;
    }

    public static void init(String appId, Context context, final InitCallback callback) {
        appContext = context.getApplicationContext();
        post(new Runnable() {
            @Override
            public void run() {
                initialized = true;
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    public static void loadAd(final String placementId, final LoadAdCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                if (!initialized) {
                    if (callback != null) {
                        callback.onError(placementId, notInitialized());
                    }
                    return;
                }
                loadedPlacements.add(placementId);
                if (callback != null) {
                    callback.onAdLoad(placementId);
                }
            }
        });
    }

    public static boolean canPlayAd(String placementId) {
        return loadedPlacements.contains(placementId);
    }

    public static void playAd(final String placementId, AdConfig config, final PlayAdCallback callback) {
        if (!loadedPlacements.remove(placementId)) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onError(placementId, noAd(placementId));
                    }
                }
            });
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                // The placeholder is watched to the end; the stand-in cannot tell rewarded
                // placements apart, so every completed view is rewarded.
                callback.onAdStart(placementId);
                callback.onAdRewarded(placementId);
                callback.onAdEnd(placementId, true, false);
                callback.onAdEnd(placementId);
            }
        });
    }

    /** Hands out the loaded placement as a native (MREC) ad, or null when nothing is loaded. */
    public static VungleNativeAd getNativeAd(String placementId, AdConfig config, PlayAdCallback callback) {
        if (!loadedPlacements.remove(placementId)) {
            return null;
        }
        return new VungleNativeAd(appContext, placementId, callback);
    }

    static Context context() {
        return appContext;
    }

    static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    static VungleException notInitialized() {
        return new VungleException(CODE_NOT_INITIALIZED, "Vungle SDK is not initialized");
    }

    static VungleException noAd(String placementId) {
        return new VungleException(CODE_NO_AD, "No ad loaded for placement " + placementId);
    }
}
