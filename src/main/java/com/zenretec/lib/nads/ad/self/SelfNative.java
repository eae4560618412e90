/*
 * Loads a NativeAdView and places it into the inherited adLayout when a page binds it. Unlike the
 * banner adapter, each loadAd builds a fresh view and listener, replacing the earlier view and
 * reporting onAdInit every time. The listener callbacks drive the ready and loading flags, and
 * isReady returns ready directly. bindView attaches the view only when the layout and view exist
 * and DataAdapter has a native ad for the page.
 */
package com.zenretec.lib.nads.ad.self;

import com.fineboost.core.plugin.AppStart;
import com.zenretec.lib.adboost.NativeAdView;
import com.zenretec.lib.adboost.listener.AdListener;
import com.zenretec.lib.adboost.model.DataAdapter;
import com.zenretec.lib.nads.ad.NativeAdAdapter;
import com.zenretec.lib.nads.model.AdsData;

public class SelfNative extends NativeAdAdapter {
	private static SelfNative instance;

	private NativeAdView nativeAdView;

	private SelfNative() {
		adData = new AdsData(getName(), "native");
		adData.adId = getName();
	}

	public static SelfNative getInstance() {
		if (instance == null) {
			instance = new SelfNative();
		}
		return instance;
	}

	@Override
	public void loadAd() {
		adsListener.onAdInit(adData);
		// The earlier view is no longer referenced; if it was bound, it stays in adLayout until
		// the next bindView removes it.
		nativeAdView = new NativeAdView(AppStart.mApp);
		nativeAdView.setAdListener(createAdListener());
		loading = true;
		nativeAdView.loadAd();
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

			@Override
			public void onAdShow() {
				// ready is cleared on show, so a shown view is not offered again until another
				// load completes.
				super.onAdShow();
				ready = false;
				loading = false;
			}
		};
	}

	@Override
	public void bindView(String page) {
		adData.page = page;
		// adData.page is set even when nothing gets bound, so later callbacks carry the last
		// requested page.
		if (adLayout != null && nativeAdView != null && DataAdapter.hasSelfAd("native", page)) {
			// Old children are removed so the layout holds only this view; onAdShow is reported
			// before the view is added and shown.
			adLayout.removeAllViews();
			adsListener.onAdShow(adData);
			adLayout.addView(nativeAdView);
			nativeAdView.showAd();
			
		}
	}

	@Override
	public boolean isReady() {
		return ready;
	}

	@Override
	public String getName() {
		return "fineadboost";
	}

}
