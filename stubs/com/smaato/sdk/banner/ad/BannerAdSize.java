/* Stand-in for the Smaato SDK's BannerAdSize (not served here). */
package com.smaato.sdk.banner.ad;

public enum BannerAdSize {
    XX_LARGE_320x50
}
