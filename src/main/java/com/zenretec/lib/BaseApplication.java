/*
 * Keeps a static list of every live Activity, filled by lifecycle callbacks that onCreate
 * registers, so exitApp can finish them all. Activities join the list on creation and leave it on
 * destruction. Resume and pause keep AppStart.mApp pointing at this application. After registering
 * the callbacks, onCreate starts the Firebase and DataAgent analytics.
 */
package com.zenretec.lib;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.fineboost.analytics.DataAgent;
import com.fineboost.analytics.firebase.FirebaseSdkAgent;
import com.fineboost.core.plugin.AppStart;
import com.zenretec.lib.nads.AdManager;

import java.util.LinkedList;

/**
 * 维护App内Activity的生命周期记录
 */
public class BaseApplication extends com.fineboost.core.plugin.BaseApplication {
    /**
     * Shared and unsynchronized list in creation order; the callbacks below add and remove its
     * entries.
     */
    public static final LinkedList<Activity> ACTIVITY_LINKED_LIST = new LinkedList<>();

    /**
     * 结束所有已记录的Activity，列表为空时销毁广告并退出进程
     */
    public static void exitApp() {
        // finish() only asks each Activity to close; entries leave the list later through
        // onActivityDestroyed, not during this loop.
        for (Activity it :
                ACTIVITY_LINKED_LIST) {
            it.finish();
        }
        // The process is killed only if the list is already empty when this check runs.
        if (ACTIVITY_LINKED_LIST.size() == 0) {
            //if system colse all activity,kill process
            AdManager.getInstance().doAdLifeCycle(2);
            System.exit(0);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ACTIVITY_LINKED_LIST.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                AppStart.mApp = BaseApplication.this;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                AppStart.mApp = BaseApplication.this;
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ACTIVITY_LINKED_LIST.remove(activity);
            }
        });
        // Analytics start after callback registration, with Firebase before DataAgent.
        FirebaseSdkAgent.init();
        DataAgent.initInApplication();
    }
}
