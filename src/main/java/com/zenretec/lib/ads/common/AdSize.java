/*
 * Reads the screen density and picks the widest banner unit the screen width in dp can hold. Until
 * init runs, the static fields keep their defaults of density 1 and the 320 unit.
 */
package com.zenretec.lib.ads.common;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕密度和按屏幕宽度(dp)选定的横幅单元
 */
public class AdSize {
    public enum AdSizeUnit {
        ADSIZE_UNIT_320, ADSIZE_UNIT_468, ADSIZE_UNIT_728
    }

    public static float density = 1.0f;
    public static AdSizeUnit adSize = AdSizeUnit.ADSIZE_UNIT_320;

    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        density = metrics.density;
        // Example: 1080 px at density 3 is 360 dp, which gives the 320 unit; 1536 px at density 2
        // is 768 dp, which gives 728.
        float widthDp = metrics.widthPixels / density;
        if (widthDp >= 728) {
            adSize = AdSizeUnit.ADSIZE_UNIT_728;
        } else if (widthDp >= 468) {
            adSize = AdSizeUnit.ADSIZE_UNIT_468;
        } else {
            adSize = AdSizeUnit.ADSIZE_UNIT_320;
        }
    }
}
