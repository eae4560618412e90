/* Stand-in for the fineboost core plug-in's BaseAgent (a small working replacement): holds the
   activity the ads show in. */
package com.fineboost.core.plugin;

import android.app.Activity;

public class BaseAgent {

    /** The current activity; null until the SDK set-up records one. */
    public static Activity currentActivity;
}
