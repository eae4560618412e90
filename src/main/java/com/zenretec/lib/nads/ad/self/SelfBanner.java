/*
 * Wraps one BannerAdView as a banner adapter, reported with type "banner" under the name from
 * getName. loadAd builds the view and its listener only once. After that it reapplies the size
 * from banner_style and starts a load on each call. The listener sets the inherited ready and
 * loading flags and forwards errors and clicks to adsListener. getBannerView clears ready, shows
 * the view, and hands it out only when DataAdapter reports a banner ad. isReady needs both the
 * local flag and the view's own readiness.
 */
package com.zenretec.lib.nads.ad.self;

import android.view.View;

import com.fineboost.core.plugin.AppStart;
import com.zenretec.lib.adboost.AdSize;
import com.zenretec.lib.adboost.BannerAdView;
import com.zenretec.lib.adboost.listener.AdListener;
import com.zenretec.lib.adboost.model.DataAdapter;
import com.zenretec.lib.nads.ad.BannerAdAdapter;
import com.zenretec.lib.nads.model.AdsData;
import com.zenretec.lib.nads.service.AdConfigService;

public class SelfBanner extends BannerAdAdapter {
	/**
	 * Created lazily by getInstance; every caller shares this one adapter and its view.
	 */
	private static SelfBanner instance;

	private BannerAdView bannerAdView;

	private SelfBanner() {
		// adData exists before any load, so onAdInit and every later callback can report it; adId
		// reuses the name.
		adData = new AdsData(getName(), "banner");
		adData.adId = getName();
	}

	public static SelfBanner getInstance() {
		if (instance == null) {
			instance = new SelfBanner();
		}
		return instance;
	}

	@Override
	public void loadAd() {
		if (bannerAdView == null) {
			adsListener.onAdInit(adData);
			bannerAdView = new BannerAdView(AppStart.mApp);
			bannerAdView.setAdListener(createAdListener());
		}

		// A banner_style of 0 picks BANNER and any other value picks SMART_BANNER; the size is set
		// on every load, so a config change applies to the next load.
		if (AdConfigService.banner_style == 0) {
			bannerAdView.setAdSize(AdSize.BANNER);
		} else {
			bannerAdView.setAdSize(AdSize.SMART_BANNER);
		}
		loading = true;
		bannerAdView.loadAd();
		adsListener.onAdStartLoad(adData);
	}

	private AdListener createAdListener() {
		return new AdListener() {
			@Override
			public void onAdError(String error) {
				ready = false;
				loading = false;
				adsListener.onAdError(adData, error, null);
			}

			@Override
			public void onAdLoaded() {
				ready = true;
				loading = false;
			}

			@Override
			public void onAdClicked() {
				adsListener.onAdClicked(adData);
			}

		};
	}

	@Override
	public View getBannerView() {
		// ready is cleared on every call, so isReady stays false until the next onAdLoaded.
		ready = false;
		if (bannerAdView != null)
			bannerAdView.showAd();
		return DataAdapter.hasSelfAd("banner", null) ? bannerAdView : null;
	}

	@Override
	public boolean isReady() {
		// Read as (ready && bannerAdView != null) ? bannerAdView.isReady() : false, so a null view
		// is never asked.
		return ready && bannerAdView != null ? bannerAdView.isReady() : false;
	}

	@Override
	public String getName() {
		return "fineadboost";
	}

}
