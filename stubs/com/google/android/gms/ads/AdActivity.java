/* Stand-in for the Google Mobile Ads SDK's AdActivity (not served here): an empty Activity whose
   presence AdPlatform checks by reflection to decide that AdMob is available. */
package com.google.android.gms.ads;

import android.app.Activity;

public class AdActivity extends Activity {
}
