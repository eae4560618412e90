/* Stand-in for the Adjust SDK's Adjust (not available here): a tracked event is recorded by
   logging its token under the tag "Adjust". */
package com.adjust.sdk;

import android.util.Log;

public class Adjust {

    private static final String TAG = "Adjust";

    public static void trackEvent(AdjustEvent event) {
        Log.i(TAG, "trackEvent " + (event == null ? null : event.eventToken));
    }
}
