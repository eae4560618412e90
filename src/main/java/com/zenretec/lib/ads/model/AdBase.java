/*
 * Plain record for one ad slot: name and type are set at construction, and AdManager stamps the
 * time fields as loads start, succeed or fail.
 */
package com.zenretec.lib.ads.model;

/**
 * 广告基础数据：平台名、广告类型、广告位id，以及展示插入点和加载时间记录
 */
public class AdBase {
    public String name;
    public String type;
    public String adId;
    public String page;
    public long adStartLoadTime;
    public long adLoadedTime;
    public long lastLoadFailedTime;

    public AdBase(String name, String type) {
        this.name = name;
        this.type = type;
    }
}
