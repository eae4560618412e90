/*
 * Icon click callback that re-declares onIconClick from the adboost IconClickListener.
 */
package com.zenretec.lib;

public interface IconClickListener extends com.zenretec.lib.adboost.listener.IconClickListener{

    /**
     * 点击回调事件
     */
    @Override
    void onIconClick();
}
