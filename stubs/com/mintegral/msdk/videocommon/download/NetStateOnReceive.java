/* Stand-in for the Mintegral SDK's NetStateOnReceive (not served here): a connectivity receiver
 * that ignores what it receives, since nothing is downloaded. */
package com.mintegral.msdk.videocommon.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetStateOnReceive extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
