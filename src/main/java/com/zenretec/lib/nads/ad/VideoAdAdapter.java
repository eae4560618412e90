/*
 * Base for video ads; show records the page name, and needRewarded starts out true.
 */
package com.zenretec.lib.nads.ad;

public abstract class VideoAdAdapter extends AdAdapter {
    /** 激励视频，播放完成后发放奖励 */
    public boolean needRewarded = true;

    public void show(String page) {
        adData.page = page;
    }
}
