/*
 * Extends the shared base application and calls MultiDex.install right after the base context is
 * attached, so classes in secondary dex files can be loaded.
 */
package com.action.td.ghost.town.defense.free;

import android.content.Context;

import androidx.multidex.MultiDex;

import com.zenretec.lib.BaseApplication;

/**
 * 基础Application，安装MultiDex
 */
public class GameApplication extends BaseApplication {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
