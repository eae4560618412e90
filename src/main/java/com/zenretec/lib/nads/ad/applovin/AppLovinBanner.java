/*
 * Adapts an AppLovin banner view to the BannerAdAdapter contract. loadAd makes sure the shared SDK
 * is initialized, builds a fresh AppLovinAdView with the four listener fields attached, reports
 * the start of loading and then asks the view for its next ad. The listeners drive the inherited
 * ready and loading flags and forward load success, load or display errors and clicks to
 * adsListener with adData. isReady returns the flag, and getBannerView hands the host the current
 * view.
 */
package com.zenretec.lib.nads.ad.applovin;

import android.view.View;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewDisplayErrorCode;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;
import com.zenretec.lib.nads.ad.BannerAdAdapter;

public class AppLovinBanner extends BannerAdAdapter {

	/**
	 * Replaced by a new view on every loadAd and null until the first call, so the host should
	 * fetch getBannerView again after each load.
	 */
	private AppLovinAdView adView;

	private AppLovinAd ad;

	@Override
	public void loadAd() {
		super.loadAd();
		try {

			// Initialization is retried on each load while the shared flag is still false.
			if (!ApplovinSDK.ApplovinSDKInitialized) {
				ApplovinSDK.initAd();
			}

			adView = new AppLovinAdView(AppLovinAdSize.BANNER, AppStart.mApp);
			adView.setAdLoadListener(adLoadListener);
			adView.setAdDisplayListener(adDisplayListener);
			adView.setAdClickListener(adClickListener);
			adView.setAdViewEventListener(adViewEventListener);

			// Start is reported before loadNextAd, so adsListener sees it before any success or
			// error callback.
			adsListener.onAdStartLoad(adData);
			adView.loadNextAd();
		} catch (Exception e) {
			e.printStackTrace();
			DLog.e("AppLovinBannerException loadAd is error: "
					+ e.getMessage());
		}

	}

	@Override
	public View getBannerView() {
		return adView;
	}

	@Override
	public boolean isReady() {
		return ready;
	}

	/**
	 * Listener fields are initialized when the adapter is constructed, so they exist before loadAd
	 * attaches them.
	 */
	private AppLovinAdLoadListener adLoadListener = new AppLovinAdLoadListener() {
		@Override
		public void adReceived(AppLovinAd appLovinAd) {
			ad = appLovinAd;
			ready = true;
			loading = false;
			adsListener.onAdLoadSucceeded(adData);
		}

		@Override
		public void failedToReceiveAd(int errorCode) {
			ready = false;
			loading = false;
			// The numeric error code is passed on as its decimal text; for example, code 5 is sent
			// as "5".
			adsListener.onAdError(adData, String.valueOf(errorCode), null);
		}

	};

	private AppLovinAdDisplayListener adDisplayListener = new AppLovinAdDisplayListener() {
		@Override
		public void adDisplayed(AppLovinAd appLovinAd) {
			if (DLog.isDebug()) {
				DLog.d("AppLovinBanner_AppLovinAdDisplayListener_adDisplayed!");
			}
		}

		@Override
		public void adHidden(AppLovinAd appLovinAd) {
			// Hiding clears ready without notifying adsListener, so isReady stays false until
			// another load succeeds.
			ready = false;
			loading = false;
			if (DLog.isDebug()) {
				DLog.d("AppLovinBanner_AppLovinAdDisplayListener_adHidden!");
			}
		}
	};

	private AppLovinAdClickListener adClickListener = new AppLovinAdClickListener() {
		@Override
		public void adClicked(AppLovinAd appLovinAd) {
			adsListener.onAdClicked(adData);
		}
	};

	private AppLovinAdViewEventListener adViewEventListener = new AppLovinAdViewEventListener() {
		@Override
		public void adOpenedFullscreen(AppLovinAd appLovinAd,
				AppLovinAdView appLovinAdView) {
			if (DLog.isDebug()) {
				DLog.d("AppLovinBanner_AppLovinAdViewEventListener_adOpenedFullscreen!");
			}
		}

		@Override
		public void adClosedFullscreen(AppLovinAd appLovinAd,
				AppLovinAdView appLovinAdView) {
			if (DLog.isDebug()) {
				DLog.d("AppLovinBanner_AppLovinAdViewEventListener_adClosedFullscreen!");
			}
		}

		@Override
		public void adLeftApplication(AppLovinAd appLovinAd,
				AppLovinAdView appLovinAdView) {
			if (DLog.isDebug()) {
				DLog.d("AppLovinBanner_AppLovinAdViewEventListener_adLeftApplication!");
			}
		}

		@Override
		public void adFailedToDisplay(AppLovinAd appLovinAd,
				AppLovinAdView appLovinAdView, AppLovinAdViewDisplayErrorCode appLovinAdViewDisplayErrorCode) {
			// A display failure is handled like a load failure. The flags are reset and the error
			// code's toString text is reported.
			ready = false;
			loading = false;
			adsListener.onAdError(adData,
					appLovinAdViewDisplayErrorCode.toString(), null);
			if (DLog.isDebug()) {
				DLog.d("AppLovinBanner_AppLovinAdViewEventListener_adFailedToDisplay!");
			}
		}
	};

	@Override
	public String getName() {
		return "applovin";
	}

}
