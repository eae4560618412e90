package com.zenretec.lib;

/**
 * @Class: InitCallback
 * @Description: 初始化回调接口
 */

public interface InitCallback {

    void onStart();
    void onEnd();
}
