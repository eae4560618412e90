/*
 * Wraps an AppLovin incentivized interstitial as a rewarded video. loadAd creates an
 * AppLovinIncentivizedInterstitial for the zone id in adData and preloads it. The load listener
 * keeps the ad in currentAd and sets the ready and loading flags. show checks the SDK's own
 * readiness, stores the page and shows currentAd on BaseAgent.currentActivity with new reward,
 * playback, display and click listeners. Display and hide events produce the show, view, view-end
 * and close callbacks. Only a verified reward produces onRewarded; the other reward outcomes and
 * the playback events are only logged in debug.
 */
package com.zenretec.lib.nads.ad.applovin;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.fineboost.core.plugin.AppStart;
import com.fineboost.core.plugin.BaseAgent;
import com.fineboost.utils.DLog;
import com.zenretec.lib.nads.ad.VideoAdAdapter;

import java.util.Map;

public final class AppLovinVideo extends VideoAdAdapter {

	/**
	 * Recreated on each loadAd, so show and isReady always use the instance from the latest load.
	 */
	private AppLovinIncentivizedInterstitial incentivizedAd;
	private AppLovinAd currentAd;

	@Override
	public void loadAd() {

		try {

			adId = adData.adId;

			if (!ApplovinSDK.ApplovinSDKInitialized) {
				ApplovinSDK.initAd();
			}

			// The instance is bound to the zone adId given to create, and preload fills it with
			// the load listener's ad.
			incentivizedAd = AppLovinIncentivizedInterstitial.create(adId,
					AppLovinSdk.getInstance(AppStart.mApp.getApplicationContext()));
			// Start is reported before preload is requested, as a cached ad may answer at once.
			adsListener.onAdStartLoad(adData);
			incentivizedAd.preload(createLoadListener());
		} catch (Exception e) {
			e.printStackTrace();
			DLog.e("AppLovinVideo_loadAd error", e);
		}
	}

	private AppLovinAdLoadListener createLoadListener() {

		return new AppLovinAdLoadListener() {

			@Override
			public void adReceived(AppLovinAd appLovinAd) {
				currentAd = appLovinAd;
				loading = false;
				ready = true;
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

	private AppLovinAdClickListener createClickListener() {

		return new AppLovinAdClickListener() {
			@Override
			public void adClicked(AppLovinAd appLovinAd) {
				adsListener.onAdClicked(adData);
			}
		};
	}

	private AppLovinAdDisplayListener createDisplayListener() {

		return new AppLovinAdDisplayListener() {
			@Override
			public void adDisplayed(AppLovinAd appLovinAd) {
				// The playback listener only logs, so view start is reported here together with
				// show. View end is likewise reported on hide.
				adsListener.onAdShow(adData);
				adsListener.onAdView(adData);
			}

			@Override
			public void adHidden(AppLovinAd appLovinAd) {
				ready = false;
				loading = false;
				// onAdViewEnd is sent before onAdClosed, so a consumer sees the view end before
				// the close.
				adsListener.onAdViewEnd(adData);
				adsListener.onAdClosed(adData);
			}
		};
	}

	private AppLovinAdVideoPlaybackListener createVideoPlaybackListener() {

		return new AppLovinAdVideoPlaybackListener() {
			@Override
			public void videoPlaybackBegan(AppLovinAd appLovinAd) {
				if (DLog.isDebug()) {
					DLog.d("AppLovinVideo", "createVideoPlaybackListener", getName(), "video",
							adData.page, "videoPlaybackBegan called!");
				}
			}

			@Override
			public void videoPlaybackEnded(AppLovinAd appLovinAd, double v, boolean b) {
				if (DLog.isDebug()) {
					DLog.d("AppLovinVideo", "createVideoPlaybackListener", getName(), "video",
							adData.page, "videoPlaybackEnded called!");
				}
			}
		};
	}

	private AppLovinAdRewardListener createRewardListener(){
		return new AppLovinAdRewardListener() {
			@Override
			public void userRewardVerified(AppLovinAd appLovinAd, Map map) {
				// Only this outcome grants the reward. Over quota, rejection, validation failure
				// and decline send nothing to adsListener.
				adsListener.onRewarded(adData);
				if (DLog.isDebug()) {
					DLog.d("AppLovinVideo", "createRewardListener", getName(), "video",
							adData.page, "userRewardVerified called!");
				}
			}

			@Override
			public void userOverQuota(AppLovinAd appLovinAd, Map map) {

				if (DLog.isDebug()) {
					DLog.d("AppLovinVideo", "createRewardListener", getName(), "video",
							adData.page, "userOverQuota called!");
				}
			}

			@Override
			public void userRewardRejected(AppLovinAd appLovinAd, Map map) {
				if (DLog.isDebug()) {
					DLog.d("AppLovinVideo", "createRewardListener", getName(), "video",
							adData.page, "userRewardRejected called!");
				}
			}

			@Override
			public void validationRequestFailed(AppLovinAd appLovinAd, int i) {
				if (DLog.isDebug()) {
					DLog.d("AppLovinVideo", "createRewardListener", getName(), "video",
							adData.page, "validationRequestFailed called!");
				}
			}

			@Override
			public void userDeclinedToViewAd(AppLovinAd appLovinAd) {
				if (DLog.isDebug()) {
					DLog.d("AppLovinVideo", "createRewardListener", getName(), "video",
							adData.page, "userDeclinedToViewAd called!");
				}
			}
		};
	}

	@Override
	public void show(String page) {
		// Readiness comes from the SDK instance, not the inherited flag. show returns silently
		// when incentivizedAd is null or has no ad ready, and no error is reported.
		if (!isReady()) return;
		try {

			adData.page = page;
			if (currentAd != null) {
				// Exceptions from showing on BaseAgent.currentActivity are caught and only logged.
				incentivizedAd.show(currentAd, BaseAgent.currentActivity,createRewardListener(),
						createVideoPlaybackListener(),createDisplayListener(),createClickListener());
			}else{
				DLog.d("applovin","video",page,"show error currentAd is null !!!");
			}

		} catch (Exception e) {
			DLog.e("AppLovinVideo_show error", e);
		}
	}

	@Override
	public boolean isReady() {
		// Ignores the ready flag set by the listeners and asks the SDK instance directly; it is
		// false before the first loadAd.
		return incentivizedAd != null && incentivizedAd.isAdReadyToDisplay();
	}

	@Override
	public String getName() {
		return "applovin";
	}

}
