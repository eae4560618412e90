/*
 * Names the four ad types and precomputes their String hash codes. These equal the type.hashCode()
 * keys that AdManager uses for its SparseArray lookups.
 */
package com.zenretec.lib.ads.common;

/**
 * 广告类型名的hash值，用作 SparseArray 的键
 */
public class AdType {
    public static final String TYPE_BANNER = "banner";
    public static final String TYPE_INTERSTITIAL = "interstitial";
    public static final String TYPE_VIDEO = "video";
    public static final String TYPE_NATIVE = "native";

    public static final int TYPE_BANNER_HASH = TYPE_BANNER.hashCode();
    public static final int TYPE_INTERSTITIAL_HASH = TYPE_INTERSTITIAL.hashCode();
    public static final int TYPE_VIDEO_HASH = TYPE_VIDEO.hashCode();
    public static final int TYPE_NATIVE_HASH = TYPE_NATIVE.hashCode();
}
