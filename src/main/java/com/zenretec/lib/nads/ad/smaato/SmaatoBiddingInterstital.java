/*
 * Loads a Smaato interstitial in two steps. loadAd requests a unified-bidding prebid for the
 * segment taken from adData.adId. A returned bid triggers Interstitial.loadAd, whose EventListener
 * stores the loaded InterstitialAd and sets ready. The bid handling matches the banner adapter: it
 * writes the bid price into each configured "smaato" entry's score and checks the interstitial
 * list against failed, loading and cached entries. show plays only an ad that onAdLoaded stored.
 * Opening the ad clears ready until another load succeeds.
 */
package com.zenretec.lib.nads.ad.smaato;

import android.util.SparseArray;

import com.fineboost.core.plugin.BaseAgent;
import com.fineboost.utils.DLog;
import com.zenretec.lib.ads.common.AdType;
import com.zenretec.lib.ads.model.AdBase;
import com.zenretec.lib.nads.AdManager;
import com.zenretec.lib.nads.ad.InterstitialAdAdapter;
import com.zenretec.lib.nads.model.AdsData;
import com.zenretec.lib.nads.service.AdCacheManager;
import com.zenretec.lib.nads.service.AdConfigService;
import com.zenretec.lib.nads.util.SparseArrayUtils;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.Interstitial;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.InterstitialError;
import com.smaato.sdk.interstitial.InterstitialRequestError;
import com.smaato.sdk.ub.UBBid;
import com.smaato.sdk.ub.UBBidRequestError;
import com.smaato.sdk.ub.UnifiedBidding;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SmaatoBiddingInterstital extends InterstitialAdAdapter {
	/**
	 * Taken from adData.adId on every loadAd and used for both the prebid and the Interstitial
	 * load.
	 */
	private String bidId;
	/**
	 * Set only by onAdLoaded and never cleared here.
	 */
	private InterstitialAd interstitialAd;

	@Override
	public void loadAd() {
		if (!SmaatoSDK.isInitSmaato) {
			SmaatoSDK.init();
		}
		// Unlike the banner adapter, there is no canLoad gate, so every call starts a new prebid.
		AdManager.getInstance().smaatoSetAge();

		bidId = SmaatoSDK.extractSegment(adData.adId);
		try {
			UnifiedBidding.prebidInterstitial(bidId, prebidListener);
			adsListener.onAdStartLoad(adData);
		}catch (Exception e){
			DLog.e(e);
			// Only loading is cleared on a failed start; ready keeps its earlier value.
			loading = false;
			adsListener.onAdError(adData, "SmaatoBiddingInterstital start load error", e);
		}
	}

	@Override
	public boolean isReady() {
		return ready;
	}

	public void show(String page) {
		try {
			if (interstitialAd != null) {
				adData.page = page;
				// Uses BaseAgent.currentActivity; exceptions while showing are logged and
				// swallowed, and nothing is shown before a successful load.
				interstitialAd.showAd(BaseAgent.currentActivity);
			}
		}catch (Exception e){
			DLog.e(e);
		}
	}

	private UnifiedBidding.PrebidListener prebidListener=new UnifiedBidding.PrebidListener() {
		@Override
		public void onPrebidResult(UBBid ubBid, UBBidRequestError ubError) {
			if (ubBid != null) {
				double bidPrice=ubBid.bidPrice;
				if (DLog.isDebug())
					DLog.d("SmaatoBiddingInterstital_ubBid: "+bidPrice);

				// The ad request starts before the score bookkeeping below; its result arrives in
				// eventListener.
				Interstitial.loadAd(bidId, eventListener);

				List<AdsData> allAdDatas= AdConfigService.getInstance().allAdDatas.get(AdType.TYPE_INTERSTITIAL_HASH);
				ArrayList<AdBase> adBaseCachedList = new ArrayList<>(4);
				ArrayList<AdBase> adBaseLoadingList = new ArrayList<>(4);
				ArrayList<AdBase> adBaseToLoadList = new ArrayList<>(4);

				CopyOnWriteArrayList<AdBase> failedList=null;
				int hashType=AdType.TYPE_INTERSTITIAL_HASH;
				SparseArray<CopyOnWriteArrayList<AdBase>> sparseArray=AdManager.getInstance().failMap;
				if (SparseArrayUtils.containsKey(sparseArray, hashType)){
					failedList=sparseArray.get(hashType);
				}

				AdCacheManager.getInstance().chooseAds("interstitial",  allAdDatas, adBaseLoadingList, adBaseCachedList, adBaseToLoadList);
				List<AdsData> removeList = new ArrayList<>();

				for(AdsData adsData: allAdDatas){
					if(adsData.name.equals("smaato")){
						// Example: a bid of 0.8 sets each "smaato" entry's score to 0.8; an entry
						// scored 1.0 then goes into removeList, and a 0-score entry goes in only
						// when its current_priority exceeds this adapter's.
						adsData.score = bidPrice;
					}
					if (failedList != null && failedList.contains(adsData)) {
						DLog.d("SmaatoBiddingInterstital", "排除中", adsData.name, "interstitial", null, "排除广告加载失败的平台....  score:" + adsData.score + "  优先级为：" + adsData.current_priority);
					}else {
						if(adBaseLoadingList.contains(adsData)) {
							DLog.d("SmaatoBiddingInterstital", "排除中", adsData.name, "interstitial", null, "排除正在loding的....  score:" + adsData.score + "  优先级为：" + adsData.current_priority);
						}else{
							if(bidPrice < adsData.score){
								removeList.add(adsData);
							}

							if(adsData.score == 0 && adsData.current_priority > ((AdsData) adData).current_priority){
								removeList.add(adsData);
							}

							if (adBaseCachedList.contains(adsData)) {
								DLog.d("SmaatoBiddingInterstital", "checkFBidding", adsData.name, "interstitial", null, "缓存成功的广告平台....  score:" + adsData.score + "  优先级为：" + adsData.current_priority);
							}
						}
					}
				}
			} else {
				// When both arguments are null the flags are untouched; with an error they are
				// cleared and the error text is reported.
				if(ubError != null) {
					ready = false;
					loading = false;
					adsListener.onAdError(SmaatoBiddingInterstital.this.adData, ubError.error.toString(), null);
				}
			}
		}
	};

	private EventListener eventListener = new EventListener() {

		@Override
		public void onAdLoaded(InterstitialAd interstitialAd) {
			// Keeps the SDK's ad object so that show can display it later.
			SmaatoBiddingInterstital.this.interstitialAd = interstitialAd;
			ready = true;
			loading = false;
			adsListener.onAdLoadSucceeded(SmaatoBiddingInterstital.this.adData);
		}

		@Override
		public void onAdFailedToLoad(InterstitialRequestError interstitialRequestError) {

			DLog.d("SmaatoBiddingInterstital is onAdFailedToLoad...");
			ready = false;
			loading = false;
			adsListener.onAdError(SmaatoBiddingInterstital.this.adData, interstitialRequestError.toString(), null);
		}

		@Override
		public void onAdOpened(InterstitialAd interstitialAd) {
			// Opening counts as the show: ready is cleared and onAdShow is reported.
			ready = false;
			loading = false;
			adsListener.onAdShow(SmaatoBiddingInterstital.this.adData);
		}

		@Override
		public void onAdError(InterstitialAd interstitialAd, InterstitialError interstitialError) {
			ready = false;
			loading = false;
			adsListener.onAdError(SmaatoBiddingInterstital.this.adData, interstitialError.toString(), null);
		}

		@Override
		public void onAdImpression(InterstitialAd interstitialAd) {
			DLog.d("SmaatoBiddingInterstital is onAdImpression...");
		}

		@Override
		public void onAdClicked(InterstitialAd interstitialAd) {
			adsListener.onAdClicked(SmaatoBiddingInterstital.this.adData);
		}

		@Override
		public void onAdTTLExpired(InterstitialAd interstitialAd) {
			// TTL expiry sets ready to false and is reported through onAdError rather than as a
			// separate event.
			ready = false;
			loading = false;
			adsListener.onAdError(SmaatoBiddingInterstital.this.adData, "onAdTTLExpired is A Creative resource‘ s TTL expired.", null);
		}

		@Override
		public void onAdClosed(InterstitialAd interstitialAd) {
			adsListener.onAdClosed(SmaatoBiddingInterstital.this.adData);
		}
	};

	@Override
	public String getName() {
		return "smaato";
	}
}
