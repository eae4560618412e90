/*
 * Config entry carrying the ranking and cap values that AdConfigService.parse fills from each ads
 * item and that AdCacheManager.chooseAds compares.
 */
package com.zenretec.lib.nads.model;

import com.zenretec.lib.ads.model.AdBase;

/**
 * 配置中的一条广告：score 为 eCPM 估值（高者优先），current_priority 为优先级（小者优先），
 * current_impressions 为展示次数上限和已展示次数
 */
public class AdsData extends AdBase {
    public double score;
    public int current_priority;
    public Impressions current_impressions = new Impressions();

    public AdsData(String name, String type) {
        super(name, type);
    }

    public static class Impressions {
        /**
         * Integer.MAX_VALUE is the default when the config gives no max_impressions, which leaves
         * the entry uncapped.
         */
        public int max_impressions = Integer.MAX_VALUE;
        public int had_impressions;
    }
}
