/* Stand-in for the Audience Network SDK's AdSettings (not served here): records the test devices and the
   mixed-audience flag; the placeholder ads are the same either way. */
package com.facebook.ads;

import java.util.HashSet;
import java.util.Set;

public class AdSettings {

    private static final Set<String> testDevices = new HashSet<>();
    private static boolean mixedAudience;

    private AdSettings() {
    }

    public static synchronized void addTestDevice(String deviceIdHash) {
        testDevices.add(deviceIdHash);
    }

    public static synchronized void setMixedAudience(boolean isMixedAudience) {
        mixedAudience = isMixedAudience;
    }
}
