/*
 * Loads an AppLovin interstitial for the zone id held in adData and shows it in a dialog. loadAd
 * initializes the SDK if needed, copies adId from adData, requests the next ad for that zone and
 * reports the start. The load listener stores the ad in currentAd and sets the ready flag. show
 * records the page on adData and builds a new dialog with fresh display, click and playback
 * listeners. It then renders currentAd, and the listeners forward show, view, view-end, click and
 * close events to adsListener.
 */
package com.zenretec.lib.nads.ad.applovin;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;
import com.zenretec.lib.nads.ad.InterstitialAdAdapter;

public class AppLovinInterstitial extends InterstitialAdAdapter {

	private AppLovinAd currentAd;

	@Override
	public void loadAd() {
		try {

			if (!ApplovinSDK.ApplovinSDKInitialized) {
				ApplovinSDK.initAd();
			}

			adId = adData.adId;

			// A new load listener is created per request, so each callback belongs to one
			// loadNextAdForZoneId call. Start is reported first, as a cached ad may answer at once.
			adsListener.onAdStartLoad(adData);
			AppLovinSdk.getInstance(AppStart.mApp.getApplicationContext()).getAdService().
					loadNextAdForZoneId(adId, createLoadListener());
		} catch (Exception e) {
			e.printStackTrace();
			DLog.e("AppLovinInterstitial_loadAd error", e);
		}
	}

	private AppLovinAdLoadListener createLoadListener(){

		return new AppLovinAdLoadListener() {

			@Override
			public void adReceived(AppLovinAd appLovinAd) {
				currentAd = appLovinAd;
				ready = true;
				loading = false;
				adsListener.onAdLoadSucceeded(adData);
			}

			@Override
			public void failedToReceiveAd(int errorCode) {
				ready = false;
				loading = false;
				adsListener.onAdError(adData, String.valueOf(errorCode), null);
			}
		};
	}

	private AppLovinAdClickListener createClickListener(){
		return new AppLovinAdClickListener() {
			@Override
			public void adClicked(AppLovinAd appLovinAd) {
				adsListener.onAdClicked(adData);
			}
		};
	}

	private AppLovinAdVideoPlaybackListener createVideoPlaybackListener(){
		return new AppLovinAdVideoPlaybackListener() {
			@Override
			public void videoPlaybackBegan(AppLovinAd appLovinAd) {
				adsListener.onAdView(adData);
			}

			@Override
			public void videoPlaybackEnded(AppLovinAd appLovinAd, double v, boolean b) {
				adsListener.onAdViewEnd(adData);
			}
		};
	}

	private AppLovinAdDisplayListener createDisplayListener(){


		return new AppLovinAdDisplayListener() {
			@Override
			public void adDisplayed(AppLovinAd appLovinAd) {
				adsListener.onAdShow(adData);
			}

			@Override
			public void adHidden(AppLovinAd appLovinAd) {
				// Closing clears ready, so isReady is false until the next successful load;
				// currentAd still holds the shown ad.
				ready = false;
				loading = false;
				adsListener.onAdClosed(adData);
			}
		};
	}

	@Override
	public boolean isReady() {
		return ready;
	}

	@Override
	public void show(String page) {
		try {

			adData.page = page;

			// The page is stored on adData before this point, so events fired during the show
			// carry it. A new dialog is built on every show, using the application context.
			AppLovinInterstitialAdDialog interstitialAdDialog = AppLovinInterstitialAd.
					create(AppLovinSdk.getInstance(AppStart.mApp.getApplicationContext()),
							AppStart.mApp.getApplicationContext());
			interstitialAdDialog.setAdDisplayListener(createDisplayListener());
			interstitialAdDialog.setAdClickListener(createClickListener());
			interstitialAdDialog.setAdVideoPlaybackListener(createVideoPlaybackListener());
			// With no loaded ad the call only logs, and adsListener receives no error.
			if(currentAd != null){
				interstitialAdDialog.showAndRender(currentAd);
			}else{
				DLog.d("applovin","interstitial",page,"show error currentAd is null !!!");
			}

		}catch (Exception e){
			DLog.e("AppLovinInterstitial_show error", e);
		}
	}

	@Override
	public String getName() {
		return "applovin";
	}
}
