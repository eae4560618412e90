/*
 * Adapts the InterstitialAd obtained from InterstitialAd.getInstance to the interstitial adapter
 * contract. The first loadAd fetches that object and attaches a listener that forwards show,
 * close, error, load and click events to adsListener with this adapter's adData. Later loadAd
 * calls reuse it. Readiness comes from InterstitialAd.hasInterstitial, not from a local flag.
 * Either isReady overload runs the first loadAd if none has happened yet.
 */
package com.zenretec.lib.nads.ad.self;

import com.fineboost.utils.DLog;
import com.zenretec.lib.adboost.InterstitialAd;
import com.zenretec.lib.adboost.listener.AdListener;
import com.zenretec.lib.nads.ad.InterstitialAdAdapter;
import com.zenretec.lib.nads.model.AdsData;

public class SelfInterstitial extends InterstitialAdAdapter {

	private static SelfInterstitial instance;

	private InterstitialAd interstitialAd;

	private SelfInterstitial() {
		adData = new AdsData(getName(), "interstitial");
		adData.adId = getName();
	}

	public static SelfInterstitial getInstance() {
		if (instance == null)
			instance = new SelfInterstitial();
		return instance;
	}

	public void loadAd() {
		if (interstitialAd == null) {
			adsListener.onAdInit(adData);
			interstitialAd = InterstitialAd.getInstance();
			interstitialAd.setAdListener(createAdListener());
		}
		if (DLog.isDebug()) {
			DLog.d("SelfInterstitial - loadAd()");
		}
		adsListener.onAdStartLoad(adData);
		interstitialAd.loadAd();
	}

	private AdListener createAdListener() {
		return new AdListener() {

			@Override
			public void onAdShow() {
				// Only loading is touched here; no callback in this listener sets ready, because
				// readiness is read from hasInterstitial.
				loading = false;
				adsListener.onAdShow(adData);
			}

			@Override
			public void onAdClosed() {
				adsListener.onAdClosed(adData);
			}

			@Override
			public void onAdError(String error) {
				adsListener.onAdError(adData, error, null);
			}

			@Override
			public void onAdLoaded() {
				adsListener.onAdLoadSucceeded(adData);
			}

			@Override
			public void onAdClicked() {
				adsListener.onAdClicked(adData);
			}

		};
	}

	public void show(String page) {
		try {
			if (interstitialAd != null) {
				// The page is stored on adData before showing, so the show, click and close
				// callbacks report it; nothing happens if loadAd has never run.
				adData.page = page;
				interstitialAd.loadAd();
				interstitialAd.show(page);
			}
		} catch (Exception e) {
			// Any exception from loading or showing is logged and swallowed, so the caller gets no
			// error signal.
			DLog.e(e);
		}
	}

	@Override
	public boolean isReady() {
		if (interstitialAd == null) {
			loadAd();
		}
		// Passing null asks hasInterstitial without a page; the overload below passes the caller's
		// page instead.
		return InterstitialAd.hasInterstitial(null);
	}

	@Override
	public boolean isReady(String page) {
		if (interstitialAd == null) {
			loadAd();
		}
		return InterstitialAd.hasInterstitial(page);
	}

	@Override
	public String getName() {
		return "fineadboost";
	}

}
