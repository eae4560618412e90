/* Stand-in for the Mintegral SDK's MIntegralSDKFactory (not served here): hands out one shared
 * MIntegralSDK that only keeps its settings in memory. */
package com.mintegral.msdk.out;

import android.content.Context;

import com.mintegral.msdk.MIntegralSDK;

import java.util.HashMap;
import java.util.Map;

public class MIntegralSDKFactory {

    private static MIntegralSDK sdk;

    private MIntegralSDKFactory() {
    }

    public static synchronized MIntegralSDK getMIntegralSDK() {
        if (sdk == null) {
            sdk = new StandInSdk();
        }
        return sdk;
    }

    private static final class StandInSdk implements MIntegralSDK {

        private final Map<String, Integer> privateInfoTypes = new HashMap<>();
        private boolean initialized;

        @Override
        public void setUserPrivateInfoType(Context context, String key, int value) {
            privateInfoTypes.put(key, value);
        }

        @Override
        public Map<String, String> getMTGConfigurationMap(String appId, String appKey) {
            Map<String, String> configuration = new HashMap<>();
            configuration.put("appId", appId);
            configuration.put("appKey", appKey);
            return configuration;
        }

        /**
         * In this stub init ignores the configuration and only sets a flag; the Mintegral SDK
         * initialises itself with it.
         */
        @Override
        public void init(Map<String, String> configuration, Context context) {
            initialized = true;
        }
    }
}
