/* Stand-in for the Smaato SDK's AutoReloadInterval (not served here): the stand-in banner never reloads by itself. */
package com.smaato.sdk.banner.ad;

public enum AutoReloadInterval {
    DISABLED
}
