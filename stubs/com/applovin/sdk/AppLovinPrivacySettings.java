/* Stand-in for the AppLovin SDK's AppLovinPrivacySettings (not served here): the values are only
 * kept in memory. */
package com.applovin.sdk;

import android.content.Context;

public class AppLovinPrivacySettings {

    private static boolean ageRestrictedUser;
    private static boolean hasUserConsent;

    private AppLovinPrivacySettings() {
    }

    public static void setIsAgeRestrictedUser(boolean isAgeRestrictedUser, Context context) {
        ageRestrictedUser = isAgeRestrictedUser;
    }

    public static void setHasUserConsent(boolean userConsent, Context context) {
        hasUserConsent = userConsent;
    }
}
