/*
 * Pairs a bid response with the time it arrived and, once loaded, the ad object and its load time;
 * each check measures age against a fixed lifetime.
 */
package com.zenretec.lib.nads.model;

import com.facebook.biddingkit.gen.BidWithNotification;
import com.zenretec.lib.ads.model.AdBase;

/**
 * 一次bid回执及其加载成功的广告
 */
public class BidResponseAdBean {
    /** bid回执的有效期 */
    public static final long RESPONSE_LIFETIME = 30 * 60 * 1000L;
    /** 加载成功的广告的有效期 */
    public static final long AD_LOADED_LIFETIME = 60 * 60 * 1000L;

    public AdBase adData;
    public long responseTime;
    public BidWithNotification bidResponse;
    public Object ad;
    /**
     * Stays 0 until set, so isAdLoadedTimeOut returns true before any load time is recorded.
     */
    public long adLoadedTime;

    public BidResponseAdBean(AdBase adData, long responseTime, BidWithNotification bidResponse) {
        this.adData = adData;
        this.responseTime = responseTime;
        this.bidResponse = bidResponse;
    }

    public boolean isResponseTimeOut() {
        // Example: 1 800 001 ms after responseTime the age is above RESPONSE_LIFETIME of 1 800 000
        // ms, so this returns true.
        return System.currentTimeMillis() - responseTime > RESPONSE_LIFETIME;
    }

    public boolean isAdLoadedTimeOut() {
        return System.currentTimeMillis() - adLoadedTime > AD_LOADED_LIFETIME;
    }
}
