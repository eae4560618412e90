/*
 * Global ad settings that anyone can change; they start empty or false.
 */
package com.zenretec.lib.ads.common;

/**
 * 广告设置：Facebook 测试设备id、是否面向儿童、Mobvista 奖励id
 */
public class Constant {
    public static String fbTestId = "";
    public static boolean childDirected = false;
    public static String mobvistaRewardID = "";
}
