/* Stand-in for the Google Mobile Ads SDK's MediaContent (not served here): the media of a native ad,
   passed from the ad to its MediaView. */
package com.google.android.gms.ads;

public interface MediaContent {
}
