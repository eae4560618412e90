/* Stand-in for the Smaato SDK's unified-bidding UBBannerSize (not served here). */
package com.smaato.sdk.ub;

public enum UBBannerSize {
    XX_LARGE_320x50
}
