/* Stand-in for the Vungle SDK's AdConfig (not served here): only carries the ad size. */
package com.vungle.warren;

public class AdConfig {
    public enum AdSize {
        VUNGLE_MREC,
        BANNER,
        BANNER_LEADERBOARD
    }

    private AdSize adSize;

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }
}
