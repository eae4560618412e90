/*
 * Abstract exit callback that forces subclasses to implement both onExit and onNo.
 */
package com.zenretec.lib;

/**
 * ExitListener
 * 退出回调监听
 */
public abstract class ExitListener extends com.zenretec.lib.adboost.listener.ExitListener {

    /**
     * 主动关闭
     */
    @Override
    public abstract void onExit();
    @Override
    public abstract void onNo();
}
