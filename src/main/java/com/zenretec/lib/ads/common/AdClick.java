/*
 * Looks up a click mode in the config's clickCtrl map under the key name_type, for example
 * "x_native", and returns 0 when no entry exists.
 */
package com.zenretec.lib.ads.common;

import com.zenretec.lib.nads.service.AdConfigService;

/**
 * 原生广告的点击区域模式，来自配置 click_ctrl
 */
public class AdClick {
    private static final AdClick instance = new AdClick();

    public static AdClick getInstance() {
        return instance;
    }

    public int clickCtrl(String name, String type) {
        Integer mode = AdConfigService.getInstance().clickCtrl.get(name + "_" + type);
        return mode == null ? 0 : mode;
    }
}
