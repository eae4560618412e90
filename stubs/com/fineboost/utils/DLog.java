/* Stand-in for the fineboost utils' DLog (a small working replacement): debug lines, written only
   when debug is on, and error lines, always written, through android.util.Log under "DLog". */
package com.fineboost.utils;

import android.util.Log;

public class DLog {

    private static final String TAG = "DLog";

    private static boolean debug;

    public static void setDebug(boolean debug) {
        DLog.debug = debug;
    }

    public static boolean isDebug() {
        return debug;
    }

    /** Writes the parts joined with spaces; null parts are left out. */
    public static void d(String... parts) {
        if (!debug) {
            return;
        }
        StringBuilder line = new StringBuilder();
        if (parts != null) {
            for (String part : parts) {
                if (part == null) {
                    continue;
                }
                if (line.length() > 0) {
                    line.append(' ');
                }
                line.append(part);
            }
        }
        Log.d(TAG, line.toString());
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void e(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }

    public static void e(String message, Throwable throwable) {
        Log.e(TAG, String.valueOf(message), throwable);
    }
}
