/*
 * Answers the close checks that AdCacheManager.chooseAds runs before queuing a load, reading the
 * AdConfigService maps on every call so changes to them apply at once.
 */
package com.zenretec.lib.nads.service;

import java.util.List;

/**
 * 按配置 close_init 和 close_load 关闭某类型下平台的初始化或加载
 */
public class AdCtrlManager {
    private static final AdCtrlManager instance = new AdCtrlManager();

    public static AdCtrlManager getInstance() {
        return instance;
    }

    /** close_init 中该类型列出了该平台时返回 false */
    public boolean checkInit(String type, String name) {
        List<String> closed = AdConfigService.getInstance().closeInit.get(type);
        // No list for the type means open: with close_init video=[inmobi], a banner check for
        // inmobi still passes.
        return closed == null || !closed.contains(name);
    }

    /** close_load 中该类型列出了该平台或该广告位时返回 false */
    public boolean checkLoad(String type, String name, String adId) {
        List<String> closed = AdConfigService.getInstance().closeLoad.get(type);
        // List.contains uses equals, so only a whole name or a whole adId matches.
        return closed == null || !(closed.contains(name) || closed.contains(adId));
    }
}
