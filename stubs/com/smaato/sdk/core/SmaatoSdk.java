/* Stand-in for the Smaato SDK's SmaatoSdk class (not served here): init only records the publisher id,
   and setAge stores the value as given. */
package com.smaato.sdk.core;

import android.content.Context;

public final class SmaatoSdk {

    private static String publisherId;
    private static Integer age;

    private SmaatoSdk() {
    }

    public static void init(Context context, Config config, String publisherId) {
        SmaatoSdk.publisherId = publisherId;
    }

    public static void setAge(Integer age) {
        SmaatoSdk.age = age;
    }
}
