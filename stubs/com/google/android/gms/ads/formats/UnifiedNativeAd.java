/* Stand-in for the Google Mobile Ads SDK's UnifiedNativeAd (not served here): a placeholder native ad with
   fixed texts, a solid-colour icon and (pretend) video content, so video-only callers accept it. */
package com.google.android.gms.ads.formats;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoController;

public class UnifiedNativeAd extends NativeAd {

    private final VideoController videoController = new VideoController();
    private final MediaContent mediaContent = new MediaContent() {
    };
    private final Image icon = new Image() {
        @Override
        public Drawable getDrawable() {
            return new ColorDrawable(Color.parseColor("#6A1B9A"));
        }

        /* The placeholder icon is not fetched from anywhere, so it has no URI. */
        @Override
        public Uri getUri() {
            return null;
        }
    };
    private boolean destroyed;

    /* Created by AdLoader when a load fills. */
    public UnifiedNativeAd() {
    }

    public String getHeadline() {
        return "Placeholder ad";
    }

    public String getBody() {
        return "A stand-in native ad; nothing was fetched.";
    }

    public String getCallToAction() {
        return "Open";
    }

    public Image getIcon() {
        return icon;
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public VideoController getVideoController() {
        return videoController;
    }

    public void destroy() {
        destroyed = true;
    }

    public interface OnUnifiedNativeAdLoadedListener {

        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
