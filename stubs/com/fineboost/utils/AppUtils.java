/* Stand-in for the fineboost utils' AppUtils (a small working replacement): reads the application's
   meta-data from its manifest. */
package com.fineboost.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class AppUtils {

    /**
     * The application's meta-data value for key as a string (numbers and booleans through
     * String.valueOf), or null when there is none.
     */
    public static String getMetaDataInApp(Context context, String key) {
        if (context == null || key == null) {
            return null;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData == null) {
                return null;
            }
            Object value = info.metaData.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            DLog.e("getMetaDataInApp " + key, e);
            return null;
        }
    }
}
