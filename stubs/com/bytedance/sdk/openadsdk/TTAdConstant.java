/* Stand-in for the TouTiao SDK's TTAdConstant (not served here): only the RitScenes used to show rewarded video. */
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {

    private TTAdConstant() {
    }

    public enum RitScenes {
        GAME_GIFT_BONUS
    }
}
