/* Stand-in for the fineboost core plug-in's AppStart (a small working replacement): holds the
   running application. */
package com.fineboost.core.plugin;

import android.app.Application;

public class AppStart {

    /** The running application; set by BaseApplication.onCreate. */
    public static Application mApp;
}
