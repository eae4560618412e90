/*
 * Sorts one type's configured entries into three caller-supplied lists, using each entry's created
 * adapter from AdManager and the close checks in AdCtrlManager. It only appends and never clears,
 * so callers pass empty lists; an entry with no created adapter goes into none of them.
 */
package com.zenretec.lib.nads.service;

import com.zenretec.lib.ads.model.AdBase;
import com.zenretec.lib.nads.AdManager;
import com.zenretec.lib.nads.ad.AdAdapter;
import com.zenretec.lib.nads.model.AdsData;

import java.util.List;

/**
 * 挑选某类型下需要加载的广告
 */
public class AdCacheManager {
    /** 加载失败后再次加载前的等待时间 */
    public static final long RETRY_DELAY = 30 * 1000L;

    private static final AdCacheManager instance = new AdCacheManager();

    public static AdCacheManager getInstance() {
        return instance;
    }

    /**
     * 把某类型的广告分为正在加载的、已加载可展示的和现在要加载的。
     * 要加载的：未在加载、未就绪、未达展示上限、未被 close_init/close_load 关闭、且不在失败等待时间内。
     */
    public void chooseAds(String type, List<AdsData> all, List<AdBase> loading, List<AdBase> cached, List<AdBase> toLoad) {
        // A null config list leaves all three lists untouched.
        if (all == null) {
            return;
        }
        long now = System.currentTimeMillis();
        for (AdsData data : all) {
            AdAdapter adapter = AdManager.getInstance().getCreatedAdAdapter(data);
            if (adapter == null) {
                continue;
            }
            // Checked in this order, an adapter still loading is never also counted as cached or
            // queued, even if isReady would be true.
            if (adapter.loading) {
                loading.add(data);
            } else if (adapter.isReady(data.adId)) {
                cached.add(data);
            } else if (data.current_impressions.had_impressions < data.current_impressions.max_impressions
                    && AdCtrlManager.getInstance().checkInit(type, data.name)
                    && AdCtrlManager.getInstance().checkLoad(type, data.name, data.adId)
                    && now - data.lastLoadFailedTime >= RETRY_DELAY) {
                // Example: a failure 10 000 ms ago gives now - lastLoadFailedTime = 10 000 <
                // RETRY_DELAY of 30 000, so the entry waits; a cap of 1 with one impression
                // already made blocks it too.
                toLoad.add(data);
            }
        }
    }
}
