/* Stand-in for the fineboost core plug-in's TaskActiveListener (a small working replacement): told
   of a reward for a completed task. */
package com.fineboost.core.plugin;

import android.content.Context;

public interface TaskActiveListener {

    void onReward(Context context, int amount);
}
