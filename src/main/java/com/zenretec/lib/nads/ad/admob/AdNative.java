/*
 * Loads an AdMob unified native ad and renders it into the inherited adLayout from a layout
 * resource. loadAd asks for SDK init if it is still needed, then builds an AdLoader with muted
 * video options, the loadedListener, and an AdListener for failures and opens. A loaded ad counts
 * as ready only when it carries video content; an ad without video is still stored but reported as
 * not found. bindView inflates the ad view at the inherited designWidth and designHeight, fills
 * the headline, body, call to action, icon and media, registers those views, and swaps the result
 * into adLayout. getNativeView returns that layout and clears ready, and onDestroy releases the
 * ad.
 */
package com.zenretec.lib.nads.ad.admob;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.core.plugin.BaseAgent;
import com.fineboost.utils.DLog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.zenretec.lib.R;
import com.zenretec.lib.nads.ad.NativeAdAdapter;

/**
 * @package com.zenretec.lib.nads.ad.admob
 * @description AdMob的Native类 加载Native广告
 */
public class AdNative extends NativeAdAdapter {

    private UnifiedNativeAd nativeAd;

    @Override
    public void loadAd() {
        try {
            if(!AdMobSDK.initialized){
                AdMobSDK.initAd(BaseAgent.currentActivity);
            }
            adsListener.onAdInit(adData);
            // Video assets start muted; the option reaches the loader only through the
            // NativeAdOptions built next.
            VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
            NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

            AdLoader.Builder builder = new AdLoader.Builder(AppStart.mApp, adData.adId);
            // Loaded ads go to loadedListener, while failures and opens go to the AdListener; all
            // of them are registered before build.
            builder.forUnifiedNativeAd(loadedListener);
            builder.withNativeAdOptions(adOptions);
            builder.withAdListener(createAdListener());

            // A new AdLoader is built on every call, and the request is sent before onAdStartLoad
            // fires.
            builder.build().loadAd(AdRequestHelper.getAdRequest());
            adsListener.onAdStartLoad(adData);
        } catch (Exception e) {
            DLog.e("loadAd error", e);
        }
    }


    private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener loadedListener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
        @Override
        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
            // The ad is stored before the video check, so bindView, which checks only nativeAd and
            // not ready, can still render an ad that has no video.
            nativeAd = unifiedNativeAd;
            VideoController vc = nativeAd.getVideoController();
            final boolean hasNativeVideoContent = vc.hasVideoContent();
            // Only ads with video count: an image-only native ad leaves ready false and sends
            // onAdNoFound instead of a load success.
            if (!hasNativeVideoContent) {
                DLog.d("adnative_native_loadAd: " + " native video no ad!!!" + " hasNativeVideoContent:" + hasNativeVideoContent);
                ready = false;
                loading = false;
                adsListener.onAdNoFound(adData);
            } else {
                vc.setVideoLifecycleCallbacks(videoCallbacks);
                ready = true;
                loading = false;
                adsListener.onAdLoadSucceeded(adData);
            }
        }
    };

    /**
     * Each override only calls super and adds no behavior of its own.
     */
    private VideoController.VideoLifecycleCallbacks videoCallbacks = new VideoController.VideoLifecycleCallbacks() {
        @Override
        public void onVideoStart() {
            super.onVideoStart();
        }

        @Override
        public void onVideoPlay() {
            super.onVideoPlay();
        }

        @Override
        public void onVideoPause() {
            super.onVideoPause();
        }

        @Override
        public void onVideoEnd() {
            super.onVideoEnd();
        }

        @Override
        public void onVideoMute(boolean isMuted) {
            super.onVideoMute(isMuted);
        }
    };

    private AdListener createAdListener() {
        return new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                //加载失败
                ready = false;
                loading = false;
                adsListener.onAdError(adData, String.valueOf(errorCode), null);
            }
            @Override
            public void onAdOpened() {
                // Opening a native ad is reported as a click.
                adsListener.onAdClicked(adData);
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    @Override
    public void bindView(String page) {
        // With no ad loaded, ready is cleared and nothing is rendered or reported.
        if (nativeAd == null) {
            ready = false;
            return;
        }

        //加载View
        LayoutInflater inflater = (LayoutInflater) AppStart.mApp.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // If the inflater lookup returns null, the method returns without sending any event and
        // leaves ready unchanged.
        if (null == inflater) {
            return;
        }
        // The view is inflated with no parent, so its layout params are set explicitly just below.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) inflater.inflate(R.layout.zenretec_native_admob, null);
        View adLayoutView = adView.findViewById(R.id.zenretec_adLayout);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(designWidth, designHeight);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        adView.setLayoutParams(params);

        // onAdShow is sent before the assets are bound, so it fires even when the binding below
        // fails and reports an error.
        adsListener.onAdShow(adData);

        ImageView nativeAdIcon = adView.findViewById(R.id.zenretec_nativeAdIcon);
        TextView nativeAdTitle = adView.findViewById(R.id.zenretec_nativeAdTitle);
        TextView nativeAdDesc = adView.findViewById(R.id.zenretec_nativeAdDesc);
        MediaView nativeAdMedia = adView.findViewById(R.id.zenretec_nativeAdMedia);
        TextView nativeAdCallToAction = adView.findViewById(R.id.zenretec_nativeAdCallToAction);

        try {
            nativeAdTitle.setText(nativeAd.getHeadline());
            nativeAdDesc.setText(nativeAd.getBody());
            nativeAdCallToAction.setText(nativeAd.getCallToAction());

            // The icon is optional; when it is missing, the image view keeps whatever the layout
            // resource gives it.
            NativeAd.Image iconImage = nativeAd.getIcon();
            DLog.d("adnative_native_iconImage is null: " + (iconImage == null));
            if (iconImage != null) {
                DLog.d("adnative_native_iconImage uri: " + iconImage.getUri());
                nativeAdIcon.setImageDrawable(iconImage.getDrawable());
            }

            adView.setHeadlineView(nativeAdTitle);
            adView.setIconView(nativeAdIcon);
            adView.setBodyView(nativeAdDesc);
            // The whole zenretec_adLayout region, not only the button text, is registered as the
            // call to action, so the SDK treats a tap anywhere in it as a click.
            adView.setCallToActionView(adLayoutView);

            nativeAdMedia.setMediaContent(nativeAd.getMediaContent());
            adView.setMediaView(nativeAdMedia);

            // setNativeAd comes after all asset views are registered, so the SDK knows each one
            // when it binds the ad.
            adView.setNativeAd(nativeAd);

            adLayout.removeAllViews();
            adLayout.addView(adView);
            // Children are read after the media content is set; FIT_XY stretches each image child
            // to fill the media area without keeping its aspect ratio.
            int childCount = nativeAdMedia.getChildCount();
            //设置图像适应广告展示位置的大小
            for(int i = 0; i < childCount; i++){
                View childAt = nativeAdMedia.getChildAt(i);

                if(childAt instanceof ImageView){
                    ((ImageView)childAt).setScaleType(ImageView.ScaleType.FIT_XY);
                }
            }
        } catch (Exception e) {
            // If this throws before removeAllViews, adLayout keeps its previous content.
            adsListener.onAdError(adData, "bindView error!", e);
        }

    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public View getNativeView() {
        // The method returns the container, not the inflated ad view, and taking it clears ready.
        ready = false;
        return adLayout;
    }

    @Override
    public String getName() {
        // This adapter reports the name "adnative", not the "admob" name used by the other
        // adapters here.
        return "adnative";
    }
}
