/*
 * Loads an InMobi native ad and renders it into the adapter's adLayout, forwarding lifecycle
 * events to the shared adsListener. loadAd creates a fresh InMobiNative in pendingNative and
 * starts the request. The listener from createListener sets the inherited ready and loading flags
 * as results arrive. bindView then moves pendingNative into inMobiNative and, only when both the
 * SDK object and the ready flag say it is ready, showAd inflates a layout, fills text and images,
 * wires click listeners by the AdClick mode, and attaches the view. Taps are forwarded to the SDK,
 * which reports the click and opens the landing page.
 */
package com.zenretec.lib.nads.ad.inmobi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.core.plugin.BaseAgent;
import com.fineboost.utils.DLog;
import com.fineboost.utils.ImgLoader;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiNative;
import com.inmobi.ads.listeners.NativeAdEventListener;
import com.zenretec.lib.R;
import com.zenretec.lib.ads.common.AdClick;
import com.zenretec.lib.ads.common.AdSize;
import com.zenretec.lib.nads.ad.NativeAdAdapter;

public class InMoBiAdNative extends NativeAdAdapter implements  View.OnClickListener {

    private final String TAG = "InMoBiAdNative";

    /**
     * The ad currently bound to the views. bindView replaces it on every call, even when the ad
     * turns out not to be shown.
     */
    private InMobiNative inMobiNative = null;
    /**
     * The ad created by the latest loadAd. bindView hands it to inMobiNative and clears it, so
     * each loaded ad can be bound at most once.
     */
    private InMobiNative pendingNative = null;

    private ImageView iconView,mediaView;
    private TextView titleView,descView,ctaView;
    private ViewGroup rootView;
    private LinearLayout rootLayout;
    private RelativeLayout primaryContainer;
    private String placementId;

    /**
     * Set only when a tap lands on primaryContainer, and cleared again before that tap's report. A
     * tap on rootLayout also clears it.
     */
    private boolean clickPending =false;

    @Override
    public void loadAd() {
        if(pendingNative != null){
            pendingNative.destroy();
            pendingNative  = null;
        }
        // With no current activity no ad object is built, pendingNative stays null, and the try
        // block below neither notifies the listener nor loads.
        if(BaseAgent.currentActivity != null){
            // The part of the ad id at index 1 after splitting on underscores is the numeric
            // placement. For example, "x_1234" gives placement 1234. The parse sits outside the
            // try block, so a non-numeric part throws to the caller.
            String []ids = adData.adId.split("_");
            if(ids.length >= 2){
                placementId = ids[1];
            }
            pendingNative = new InMobiNative(BaseAgent.currentActivity, Long.parseLong(placementId), createListener());
        }

        try{
            if(pendingNative != null){
                // The start event is sent before load(), so a load that throws still shows up as a
                // start followed by onAdError.
                adsListener.onAdStartLoad(adData);
                pendingNative.load();
                // Set only after load() returns. The success and failure callbacks clear it again.
                loading = true;
            }
        }catch (Exception ex){
            ex.printStackTrace();
            adsListener.onAdError(adData,"InMoBiAdNative start load error",ex);
        }
    }

    @Override
    public void bindView(String page) {
        adData.page = page;

        if(inMobiNative != null){
            inMobiNative = null;
        }
        // The pending ad becomes current whether or not it is ready. Because pendingNative is then
        // cleared, a second bindView without a new loadAd finds null and returns.
        inMobiNative = pendingNative;
        pendingNative = null;


        if(inMobiNative == null || !inMobiNative.isReady() ){
            if(DLog.isDebug()){DLog.d("InMoBiAdNative inMobiNative=null");}
            return;
        }

        // ready is set only by onAdLoadSucceeded. Clearing it here means the same load is shown at
        // most once, and isReady stays false until another load succeeds.
        if(!ready){
            return;
        }
        ready = false;

        if(DLog.isDebug()){DLog.d("InMoBiAdNative show native");}

        showAd();
    }

    @Override
    public boolean isReady() {
        return this.ready;
    }

    /**
     * The order is required: initView creates the views that the next three steps fill, wire and
     * attach. Any exception in the four steps is reported as a show error instead of being thrown.
     */
    private void showAd() {
        try{
            initView();
            fillContent();
            addClickListeners();
            attachView();
        }catch (Exception ex){
            ex.printStackTrace();
            adsListener.onAdError(adData,"InMoBiAdNative show error",ex);
        }
    }

    /**
     * Inflates a new layout on every show, so views from an earlier ad are never reused. The root
     * is sized designWidth by designHeight and centred in its parent.
     */
    private void initView(){
        LayoutInflater inflater = (LayoutInflater) AppStart.mApp.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if(inflater == null) return;

        DLog.d("InMoBiAdNative__initView...");
        rootView = (ViewGroup) inflater.inflate(R.layout.zenretec_native_2, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(designWidth, designHeight);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        rootView.setLayoutParams(params);

        rootLayout = rootView.findViewById(R.id.zenretec_rootLayout);
        iconView = rootView.findViewById(R.id.zenretec_nativeAdIcon);
        titleView = rootView.findViewById(R.id.zenretec_nativeAdTitle);
        descView = rootView.findViewById(R.id.zenretec_nativeAdDesc);
        mediaView = rootView.findViewById(R.id.zenretec_nativeAdMedia);
        primaryContainer = rootView.findViewById(R.id.zenretec_view);
        ctaView = rootView.findViewById(R.id.zenretec_nativeAdCallToAction);
    }

    private void fillContent() {
        if(inMobiNative != null && inMobiNative.isReady() ){

            DLog.d("InMoBiAdNative__assignView get to view add Content...");

            String iconUrl = inMobiNative.getAdIconUrl();
            // The primary view width is 320 scaled by AdSize.density. For example, a density of
            // 2.0 gives 640.
            int primaryViewSize = (int)(AdSize.density * 320);
            // The SDK builds its own primary view, given the container and the root. It is added
            // to primaryContainer, which is made visible only here.
            View primaryView = inMobiNative.getPrimaryViewOfWidth(BaseAgent.currentActivity,primaryContainer,rootView,primaryViewSize);
            primaryContainer.setVisibility(View.VISIBLE);
            primaryContainer.addView(primaryView);

            titleView.setText(inMobiNative.getAdTitle());
            descView.setText(inMobiNative.getAdDescription());
            ctaView.setText(inMobiNative.getAdCtaText());

            // The icon URL is loaded into both the icon view and the media image view.
            ImgLoader.getInstance().loadImg(iconUrl,iconView);
            ImgLoader.getInstance().loadImg(iconUrl,mediaView);
        }
    }

    /**
     * Clears adLayout first so only this ad's root is shown. When adLayout is null the view is
     * built but never attached.
     */
    private void attachView() {
        if(adLayout != null){
            adLayout.removeAllViews();
            adLayout.addView(rootView);
            DLog.d("InMoBiAdNative__addView...");
        }
    }

    //设置Listener
    private void addClickListeners(){

        DLog.d("InMoBiAdNative__addViewListener  to  view add Listener...");

        // The mode defaults to 4 when no AdClick instance exists. Otherwise it comes from
        // clickCtrl with the network and format keys.
        AdClick adClick = AdClick.getInstance();
        int  clickValue = 4;
        if(adClick != null){
            clickValue = adClick.clickCtrl("inmobi", "native");
        }

        // Mode 0 falls back to the full set of clickable views
        if (clickValue != 0) {
            rootLayout.setOnClickListener(this);
        } else {
            clickValue = 5;
        }

        // Mode 1 wires the CTA and media. Mode 2 wires the primary container and CTA. Mode 3 wires
        // media, icon and CTA. Mode 4 wires the container, icon, media and CTA. Mode 5 wires all
        // six views. Any other value leaves only the root listener set above.
        switch (clickValue) {
            case 1:
                ctaView.setOnClickListener(this);
                mediaView.setOnClickListener(this);
                break;

            case 2:
                primaryContainer.setOnClickListener(this);
                ctaView.setOnClickListener(this);
                break;

            case 3:
                mediaView.setOnClickListener(this);
                iconView.setOnClickListener(this);
                ctaView.setOnClickListener(this);
                break;
            case 4:
                primaryContainer.setOnClickListener(this);
                iconView.setOnClickListener(this);
                mediaView.setOnClickListener(this);
                ctaView.setOnClickListener(this);
                break;

            case 5:
                primaryContainer.setOnClickListener(this);
                iconView.setOnClickListener(this);
                titleView.setOnClickListener(this);
                descView.setOnClickListener(this);
                mediaView.setOnClickListener(this);
                ctaView.setOnClickListener(this);
                break;
            default:
                break;
        }
    }


    /**
     * All wired views share this handler. Only a tap on rootLayout returns without reporting a
     * click to the SDK; every other tap reports it once.
     */
    @Override
    public void onClick(View v) {
            if (v == rootLayout){
                if (clickPending) {
                    clickPending = false;
                }
                return;
            } else{
                // primaryContainer is the only entry, so clickPending becomes true only for taps
                // on it.
                View[] clickableViews = new View[]{primaryContainer};
                for (View clickable : clickableViews) {
                    if (null != v && v == clickable) {
                        clickPending = true;
                        break;
                    }
                }

                if (clickPending){
                    clickPending = false;
                    if (inMobiNative != null) {
                        inMobiNative.reportAdClickAndOpenLandingPage();
                    }
                    return;
                }
            }

        // Reached by every tap except on rootLayout and primaryContainer, whichever click mode
        // wired the view.
        if (inMobiNative != null) {
            inMobiNative.reportAdClickAndOpenLandingPage();
        }

    }

    /**
     * A new listener is built for each InMobiNative. Its callbacks write the inherited ready and
     * loading fields shared with bindView and isReady.
     */
    private NativeAdEventListener createListener() {
        return new NativeAdEventListener() {
            @Override
            public void onAdLoadSucceeded(@NonNull InMobiNative inMobiNative) {
                if (DLog.isDebug()) {
                    DLog.d(TAG + " onAdLoadSucceeded");
                }
                // The only place ready becomes true. bindView relies on it before showing.
                ready = true;
                loading = false;
                adsListener.onAdLoadSucceeded(adData);
            }

            @Override
            public void onAdLoadFailed(@NonNull InMobiNative inMobiNative, @NonNull InMobiAdRequestStatus inMobiAdRequestStatus) {
                ready = false;
                loading = false;
                InMobiAdRequestStatus.StatusCode code = inMobiAdRequestStatus.getStatusCode();
                // NO_FILL is reported as no ad found. Every other status becomes an error carrying
                // the SDK message and code.
                if (code == InMobiAdRequestStatus.StatusCode.NO_FILL) {
                    adsListener.onAdNoFound(adData);
                }else{
                    adsListener.onAdError(adData, inMobiAdRequestStatus.getMessage()+" Code: "+code,null);
                }
            }

            @Override
            public void onAdFullScreenDismissed(@NonNull InMobiNative inMobiNative) {
                if (DLog.isDebug()) {
                    DLog.d(TAG + " onAdFullScreenDismissed");
                }
                // The full-screen, leave-app and impression callbacks all clear ready, so isReady
                // reports false until the next successful load.
                ready = false;
                loading = false;
            }

            @Override
            public void onAdFullScreenWillDisplay(@NonNull InMobiNative inMobiNative) {
                if (DLog.isDebug()) {
                    DLog.d(TAG + " onAdFullScreenWillDisplay");
                }
            }

            @Override
            public void onAdFullScreenDisplayed(@NonNull InMobiNative inMobiNative) {
                if (DLog.isDebug()) {
                    DLog.d(TAG + " onAdFullScreenDisplayed");
                }
                ready = false;
                loading = false;
            }

            @Override
            public void onUserWillLeaveApplication(@NonNull InMobiNative inMobiNative) {
                if (DLog.isDebug()) {
                    DLog.d(TAG + " onUserWillLeaveApplication");
                }
                ready = false;
                loading = false;
            }

            @Override
            public void onAdImpressed(@NonNull InMobiNative inMobiNative) {
                if (DLog.isDebug()) {
                    DLog.d(TAG + " onAdImpressed");
                }
                // The shown event is sent from the SDK impression callback, not when the view is
                // attached.
                ready = false;
                loading = false;
                adsListener.onAdShow(adData);
            }

            @Override
            public void onAdClicked(@NonNull InMobiNative inMobiNative) {
                if (DLog.isDebug()) {
                    DLog.d(TAG + " onAdClicked");
                }
                // Clicks reach adsListener only through this SDK callback. onClick itself reports
                // nothing to adsListener.
                adsListener.onAdClicked(adData);
            }

            @Override
            public void onAdStatusChanged(@NonNull InMobiNative inMobiNative) {
                if (DLog.isDebug()) {
                    DLog.d(TAG + " onAdStatusChanged");
                }
            }


            @Override
            public void onRequestPayloadCreated(byte[] bytes) {
                if (DLog.isDebug()) {
                    DLog.d(TAG + " onRequestPayloadCreated");
                }
            }


            @Override
            public void onRequestPayloadCreationFailed(InMobiAdRequestStatus inMobiAdRequestStatus) {
                if (DLog.isDebug()) {
                    DLog.d(TAG + " onRequestPayloadCreationFailed");
                }

            }

        };
    }


    @Override
    public String getName() {
        // The same network key that addClickListeners passes to AdClick.
        return "inmobi";
    }
}
