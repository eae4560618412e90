/*
 * Base for all ad adapters. AdManager sets adData, adId and adsListener after construction and
 * toggles loading and ready from its listener. Subclasses supply loading, readiness and a name,
 * and the lifecycle hooks do nothing unless overridden.
 */
package com.zenretec.lib.nads.ad;

import com.zenretec.lib.ads.model.AdBase;
import com.zenretec.lib.nads.listener.AdsListener;

/**
 * 一个平台一种广告格式的适配器，由 AdManager 按配置创建并赋予数据和监听
 */
public abstract class AdAdapter {
    public AdBase adData;
    public AdsListener adsListener;
    public String adId;
    public boolean loading;
    public boolean ready;

    public abstract void loadAd();

    public abstract boolean isReady();

    /**
     * AdManager calls this form; by default the adId is ignored and the no-argument check decides.
     */
    public boolean isReady(String adId) {
        return isReady();
    }

    public abstract String getName();

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }
}
