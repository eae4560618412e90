/* Stand-in for the fineboost analytics DataAgent (not available here): its start-up is recorded by
   logging it under the tag "DataAgent". */
package com.fineboost.analytics;

import android.util.Log;

public class DataAgent {

    private static final String TAG = "DataAgent";

    public static void initInApplication() {
        Log.i(TAG, "initInApplication");
    }
}
