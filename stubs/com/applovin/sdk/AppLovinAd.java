/* Stand-in for the AppLovin SDK's AppLovinAd (not served here): a placeholder ad with no content. */
package com.applovin.sdk;

public class AppLovinAd {
}
