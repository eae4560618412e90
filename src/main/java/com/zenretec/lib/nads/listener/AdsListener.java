/*
 * Callbacks for the ad lifecycle, each taking the AdBase entry concerned.
 */
package com.zenretec.lib.nads.listener;

import com.zenretec.lib.ads.model.AdBase;

/**
 * 广告事件监听：各适配器向 AdManager 报告，AdManager 再转给游戏
 */
public interface AdsListener {
    void onAdInit(AdBase adBase);

    void onAdStartLoad(AdBase adBase);

    void onAdLoadSucceeded(AdBase adBase);

    void onAdNoFound(AdBase adBase);

    /**
     * e may be null: SDKAgentTest reports a failed load with only a message, and that entry then
     * lands in AdManager.failMap.
     */
    void onAdError(AdBase adBase, String msg, Exception e);

    void onAdShow(AdBase adBase);

    void onAdClicked(AdBase adBase);

    void onAdClosed(AdBase adBase);

    void onRewarded(AdBase adBase);

    void onAdView(AdBase adBase);

    void onAdViewEnd(AdBase adBase);
}
