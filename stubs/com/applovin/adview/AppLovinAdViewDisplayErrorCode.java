/* Stand-in for the AppLovin SDK's AppLovinAdViewDisplayErrorCode (not served here). */
package com.applovin.adview;

public enum AppLovinAdViewDisplayErrorCode {
    UNSPECIFIED
}
