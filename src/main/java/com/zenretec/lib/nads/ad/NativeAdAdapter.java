/*
 * Base for native ads: the caller assigns adLayout and its design size, subclasses implement
 * bindView, and getNativeView hands back that same layout.
 */
package com.zenretec.lib.nads.ad;

import android.view.View;
import android.view.ViewGroup;

public abstract class NativeAdAdapter extends AdAdapter {
    /** 游戏给出的放置原生广告的布局及其尺寸 */
    public ViewGroup adLayout;
    public int designWidth;
    public int designHeight;

    public abstract void bindView(String page);

    /**
     * Returns adLayout itself, so it is null until a caller assigns one.
     */
    public View getNativeView() {
        return adLayout;
    }
}
