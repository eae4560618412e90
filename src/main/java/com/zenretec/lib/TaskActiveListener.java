/*
 * Reward callback that gets a Context and an int amount, re-declared from the core listener.
 */
package com.zenretec.lib;

import android.content.Context;

public interface TaskActiveListener extends com.fineboost.core.plugin.TaskActiveListener {

    /**
     * 视频广告奖励回调
     */
    @Override
    void onReward(Context context, int amount);
}
