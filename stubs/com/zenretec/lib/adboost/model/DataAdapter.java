/* Stand-in for the self-promotion ads module's DataAdapter (module not present here): the house-ad
   store, which here always holds one placeholder ad per served type. */
package com.zenretec.lib.adboost.model;

public class DataAdapter {
    public static boolean hasSelfAd(String type, String page) {
        return "banner".equals(type) || "interstitial".equals(type) || "native".equals(type);
    }
}
