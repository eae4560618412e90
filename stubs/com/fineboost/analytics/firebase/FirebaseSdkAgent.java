/* Stand-in for the fineboost Firebase analytics agent (not available here): its start-up is
   recorded by logging it under the tag "FirebaseSdkAgent". */
package com.fineboost.analytics.firebase;

import android.util.Log;

public class FirebaseSdkAgent {

    private static final String TAG = "FirebaseSdkAgent";

    public static void init() {
        Log.i(TAG, "init");
    }
}
