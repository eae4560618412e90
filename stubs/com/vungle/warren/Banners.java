/* Stand-in for the Vungle SDK's Banners class (not served here): loads a placeholder banner per
   placement and size, and hands it out once as a VungleBanner view. */
package com.vungle.warren;

import java.util.HashMap;
import java.util.Map;

public class Banners {
    private static final Map<String, AdConfig.AdSize> loadedBanners = new HashMap<>();

    public static void loadBanner(final String placementId, final AdConfig.AdSize adSize,
                                  final LoadAdCallback callback) {
        Vungle.post(new Runnable() {
            @Override
            public void run() {
                if (!Vungle.isInitialized()) {
                    if (callback != null) {
                        callback.onError(placementId, Vungle.notInitialized());
                    }
                    return;
                }
                loadedBanners.put(placementId, adSize);
                if (callback != null) {
                    callback.onAdLoad(placementId);
                }
            }
        });
    }

    public static boolean canPlayAd(String placementId, AdConfig.AdSize adSize) {
        return loadedBanners.containsKey(placementId) && loadedBanners.get(placementId) == adSize;
    }

    /** Returns the banner view for a loaded placement (consuming it), or null when none is loaded. */
    public static VungleBanner getBanner(String placementId, AdConfig.AdSize adSize, PlayAdCallback callback) {
        if (!canPlayAd(placementId, adSize)) {
            return null;
        }
        loadedBanners.remove(placementId);
        return new VungleBanner(Vungle.context(), placementId, callback);
    }
}
