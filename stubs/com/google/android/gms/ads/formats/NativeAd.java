/* Stand-in for the Google Mobile Ads SDK's NativeAd base class (not served here): holds the Image type of
   native ad assets. */
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;
import android.net.Uri;

public abstract class NativeAd {

    public abstract static class Image {

        public abstract Drawable getDrawable();

        public abstract Uri getUri();
    }
}
