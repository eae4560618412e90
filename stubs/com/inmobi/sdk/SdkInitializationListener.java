/* Stand-in for the InMobi SDK's SdkInitializationListener (not served here). */
package com.inmobi.sdk;

public interface SdkInitializationListener {

    /** Called with null when initialisation succeeded. */
    void onInitializationComplete(Error error);
}
