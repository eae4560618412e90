/* Stand-in for the fineboost core plug-in's BaseApplication (a small working replacement): records
   the running application in AppStart.mApp. */
package com.fineboost.core.plugin;

import android.app.Application;

public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppStart.mApp = this;
    }
}
