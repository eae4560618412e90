/* Stand-in for the TouTiao SDK's TTAdManager (not served here): hands out TTAdNative loaders. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdManager {

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
