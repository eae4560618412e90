/*
 * Runs Facebook Audience Network rewarded video through Bidding Kit in two stages: loadAd only
 * asks for a bid, and a later win call fetches the real ad using that bid's payload. Bid receipts
 * are cached in bidResponseList and trimmed to the best two after each new response. Receipts
 * whose ads finish loading move into bidAdsList through a per-bid AdListener. After a response,
 * control passes to AdManager's external bidding unless a rewarded video is on screen;
 * getMaxBidResponseAdBean exposes the best receipt to that bidding, and win or loss report its
 * outcome. isReady must run before show, because it picks the unexpired loaded ad that show plays.
 */
package com.zenretec.lib.nads.ad.fbidding;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.BidderTokenProvider;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.facebook.biddingkit.bidders.BidResponseCallback;
import com.facebook.biddingkit.bidders.BidderWithNotifier;
import com.facebook.biddingkit.facebook.bidder.FacebookBidder;
import com.facebook.biddingkit.gen.BidWithNotification;
import com.facebook.biddingkit.gen.FacebookAdBidFormat;
import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;
import com.zenretec.lib.ads.common.AdType;
import com.zenretec.lib.ads.common.Constant;
import com.zenretec.lib.nads.AdManager;
import com.zenretec.lib.nads.ad.BiddingAdapter;
import com.zenretec.lib.nads.ad.VideoAdAdapter;
import com.zenretec.lib.nads.model.AdsData;
import com.zenretec.lib.nads.model.BidResponseAdBean;
import com.zenretec.lib.nads.model.BidResponseSort;
import com.zenretec.lib.nads.service.AdCtrlManager;
import com.zenretec.lib.nads.util.SparseArrayUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FbiddingVideo extends VideoAdAdapter implements BiddingAdapter {
	/**
	 * Part of adData.adId before its first underscore, set on every load and used as both the app
	 * id and the platform id of the bidder.
	 */
	private String appId;
	/**
	 * False only while handleBidResponse merges a new receipt, and getMaxBidResponseAdBean returns
	 * null in that state; it starts true, so cached receipts can be read before any response
	 * arrives.
	 */
	private boolean bidLocked = true;//bid状态锁，Response异步时影响消耗。
	/**
	 * Holds at most two receipts after each successful response; the trim swaps in a new list, so
	 * a reference taken earlier keeps pointing at the old one.
	 */
	public List<BidResponseAdBean> bidResponseList = new ArrayList<>();//缓存起来的bid回执
	/**
	 * Filled by AdListener.onAdLoaded; an entry can stay here after its receipt has left
	 * bidResponseList through a response timeout.
	 */
	public List<BidResponseAdBean> bidAdsList = new ArrayList<>();//加载成功的广告
	/**
	 * Shared by both lists; after sorting, the code treats index 0 as the highest price.
	 */
	private BidResponseSort bidSorter = new BidResponseSort();

	@Override
	public void loadAd() {
		try {
			if (adData == null) {
				DLog.d("FbiddingVideo adData is null");
				loading = false;
				return;
			}
			if (isLoadBlocked()) {
				loading = false;
				return;
			}
			// Resets the timing fields, so this attempt starts with no loaded or failed time from
			// an earlier one.
			adData.adStartLoadTime = System.currentTimeMillis();//设置下广告开始检测时间
			adData.adLoadedTime = 0;
			adData.lastLoadFailedTime = 0;
			loading = true;

			if (!TextUtils.isEmpty(Constant.fbTestId)) {
				AdSettings.addTestDevice(Constant.fbTestId);
			}
			// When the SDK is not yet initialized, this call only starts initialization and
			// returns, so a later loadAd is needed to actually bid.
			if (!AudienceNetworkAds.isInitialized(AppStart.mApp)) {
				loading = false;
				FbiddingSDK.initAd();
				DLog.d("FbiddingVideo_Not initialized return!");
				return;
			}
			if (Constant.childDirected) {
				AdSettings.setMixedAudience(true);
			}
			// Example: adId "123_456" gives appId "123". An adId with no "_" makes indexOf return
			// -1, substring throws, and the catch below clears loading.
			appId = adData.adId.substring(0, adData.adId.indexOf("_"));

			// Pruning before the request means the new receipt is sorted only against receipts
			// that have not expired.
			removeTimedOutBids();
			requestBid(AppStart.mApp);
		} catch (Exception e) {
			loading = false;
			e.printStackTrace();
			DLog.e("FbiddingVideoloadAd error", e);
		}
	}

	/**
	 * 判断是否拦截加载
	 */
	private boolean isLoadBlocked() {
		AdsData adData = (AdsData) this.adData;
		// 如果展示次数达到最大次数，则return。
		boolean isMAX = adData.current_impressions.max_impressions <= adData.current_impressions.had_impressions;
		if (isMAX) {
			DLog.d("video  FbiddingVideo isMAX " + isMAX + "bidding到了最大的展示数 ->return");
			return true;
		}

		boolean isCanInit = AdCtrlManager.getInstance().checkInit(adData.type, adData.name);
		boolean isCanLoad = AdCtrlManager.getInstance().checkLoad(adData.type, adData.name, adData.adId);
		DLog.d("video FbiddingVideo ...检查初始化受close_init控制与否 : " + isCanInit + "  检查加载受close_load控制与否 : " + isCanLoad);
		if (!isCanInit || !isCanLoad) {
			return true;
		}
		return false;
	}

	/**
	 * 移除过期超时的bid回执
	 */
	private void removeTimedOutBids() {
		// Removals are collected and applied after the loop, because removing inside a for-each
		// would throw ConcurrentModificationException.
		List<BidResponseAdBean> responseRemoveList = null;
		List<BidResponseAdBean> adsRemoveList = null;
		for (BidResponseAdBean bean : bidResponseList) {
			if (bean == null) {
				continue;
			}
			if (bean.isResponseTimeOut()) {
				if (responseRemoveList == null) {
					responseRemoveList = new ArrayList<>();
				}
				responseRemoveList.add(bean);
				DLog.d("FbiddingVideocheckResponseTimeOut isResponseTimeOut: " + bean.bidResponse.getPrice());
				// An expired receipt leaves bidAdsList only if its loaded ad has also expired;
				// otherwise that ad stays available to isReady.
				if (bidAdsList.contains(bean)) {
					if (bean.isAdLoadedTimeOut()) {
						if (adsRemoveList == null) {
							adsRemoveList = new ArrayList<>();
						}
						adsRemoveList.add(bean);
						DLog.d("FbiddingVideocheckResponseTimeOut isAdLoadedTimeOut: " + bean.bidResponse.getPrice());
					}
				}
			}
		}

		if (responseRemoveList != null) {
			bidResponseList.removeAll(responseRemoveList);
		}
		if (adsRemoveList != null) {
			bidAdsList.removeAll(adsRemoveList);
		}
	}

	// 竞价
	private void requestBid(Context context) {
		if (DLog.isDebug()) {
			DLog.d("FbiddingVideo", "bidVideo", adData.name, "video", adData.page, "开始请求fbiddingVideo回执...fbiddingVideo placementId = " + adData.adId + " appId = " + appId);
		}
		// A fresh bidder token is fetched for every request, and test mode is off.
		BidderWithNotifier bidderWithNotifier = new FacebookBidder.Builder(appId, adData.adId, FacebookAdBidFormat.REWARDED_VIDEO, BidderTokenProvider.getBidderToken(context)).setPlatformId(
				appId).setTestMode(false).buildWithNotifier();

		if (DLog.isDebug()) {
			DLog.d("FbiddingVideo", "bidVideo", adData.name, "video", adData.page, "开始拉取fbiddingVideo回执,fbiddingVideo start getFBBid " + adData.adId);
		}
		// The answer arrives asynchronously, and loading stays true until one of these two methods
		// runs.
		bidderWithNotifier.retrieveBidWithNotificationCompleted(new BidResponseCallback() {
			@Override
			public void handleBidResponse(BidWithNotification response) {
				try {
					loading = false;
					ready = true;
					bidLocked = false;
					long loadSucceededTime = System.currentTimeMillis();
					BidResponseAdBean newBean = new BidResponseAdBean(adData, loadSucceededTime, response);
					if (DLog.isDebug()) {
						DLog.d("FbiddingVideo", "bidVideo", adData.name, "video", adData.page, "新回执拉取成功! Time: " + loadSucceededTime + " _Price: " + response.getPrice());
					}
					DLog.d("FbiddingVideo", "bidVideo", adData.name, "video", adData.page, " 开始bidding内部竞价...fbiddingVideo  bidding");
					bidResponseList.add(newBean);
					Collections.sort(bidResponseList, bidSorter);

					// 将比价后低价的notifyLoss()掉！并移出其加载成功的广告
					BidResponseAdBean maxBean = bidResponseList.get(0);
					if (maxBean == newBean) {
						DLog.d("FbiddingVideo 新回执内竞成功");
					} else {
						DLog.d("FbiddingVideo 新回执内竞失败, maxPrice: " + maxBean.bidResponse.getPrice());
					}
					if (!bidLocked) {
						// Example: cached prices 5 and 3 plus a new 2 make three entries; 5 and 3
						// are kept, while 2 gets notifyLoss and loses any ad it had loaded.
						if (bidResponseList.size() > 2) {
							// subList is a view backed by the old list, so it is copied once the
							// loop has finished.
							List<BidResponseAdBean> sublist = bidResponseList.subList(0, 2);
							for (BidResponseAdBean r : bidResponseList) {
								if (!sublist.contains(r)) {
									r.bidResponse.notifyLoss();
									bidAdsList.remove(r);
									DLog.d("FbiddingVideo 扔掉超出的低价回执: " + r.bidResponse.getPrice() + "_notifyLoss");
								}
							}
							// From here on the cache is a new list holding just the top two entries.
							bidResponseList = new ArrayList<>(sublist);
						}
						// Relocking after the trim lets getMaxBidResponseAdBean read the list
						// again.
						bidLocked = true;
					}

					AdManager.getInstance().startCheckBidding("video");
					// While a rewarded video is showing, the receipt stays cached but external
					// bidding is not started.
					if (SparseArrayUtils.containsKey(AdManager.getInstance().onShowMap, AdType.TYPE_VIDEO_HASH)) {
						// 当前正在展示激励视频的话,逻辑停止...,不进行竞价
						DLog.d("FbiddingVideo", "bidVideo", "fbidding", "video", null, "判断当前正在展示广告,逻辑停止...  -> 返回return");
						return;
					}
					DLog.d("FbiddingVideo", "bidVideo", "fbidding", "video", null, "当前无广告正在展示,可以进行外竞->canBid状态修改为true");
					// Marks video as biddable first, then asks AdManager to check bidding for the
					// video type.
					AdManager.canbidValueMap.put("video", true);
					AdManager.getInstance().checkFBidding("video");
				} catch (Exception e) {
					loading = false;
					e.printStackTrace();
					DLog.e("FbiddingVideo handleBidResponse is error " + e);
				}
			}

			@Override
			public void handleBidResponseFailure(String errorMessage) {
				// A failed request adds nothing to the cache, and ready is cleared even when older
				// receipts remain.
				loading = false;
				ready = false;

				if (DLog.isDebug()) {
					DLog.d("FbiddingVideo", "bidVideo", adData.name, "video", adData.page, "新回执拉取失败! ErrorMessage:" + errorMessage);
				}
				// 判断缓存池集合内有没有值，如果有取值集合最高价去外竞
				if (bidResponseList == null || bidResponseList.size() == 0) {
					DLog.d("FbiddingVideo...bid请求失败判断缓存池集合内没有值直接 ->return");
					return;
				} else {
					// Older cached receipts still let external bidding run; unlike the success
					// path, startCheckBidding is not called here.
					DLog.d("FbiddingVideo...bid回执拉取失败...缓存池集合内有值取值集合最高价去外竞开始外竞...");

					if (SparseArrayUtils.containsKey(AdManager.getInstance().onShowMap, AdType.TYPE_VIDEO_HASH)) {
						// 当前正在展示激励视频的话,逻辑停止...,不进行竞价
						DLog.d("FbiddingVideo", "bidVideo", "fbidding", "video", null, "判断当前正在展示广告,逻辑停止...  -> 返回return");
						return;
					}
					DLog.d("FbiddingVideo", "bidVideo", "fbidding", "video", null, "当前无广告正在展示,可以进行外竞->canBid状态修改为true");
					AdManager.canbidValueMap.put("video", true);
					AdManager.getInstance().checkFBidding("video");
					return;
				}
			}
		});
	}

	/**
	 * 返回内竞成功的出价 当数组有值一定是由高到低的排列
	 */
	@Override
	public BidResponseAdBean getMaxBidResponseAdBean() {
		if (!bidLocked) { // 响应没有收到时，不能消耗
			DLog.d("FbiddingVideogetMaxBidResponseAdBean + isLock = false -> return");
			return null;
		}
		if (bidResponseList == null) {
			return null;
		}
		// The iterator check serves as an emptiness test, and re-sorting restores sorter order
		// after removals made elsewhere.
		if (bidResponseList.iterator().hasNext()) {
			Collections.sort(this.bidResponseList, bidSorter);
			BidResponseAdBean maxEcpmBidResponse = this.bidResponseList.get(0);
			if (this.adData != null && this.adData instanceof AdsData) {
				((AdsData) this.adData).score = maxEcpmBidResponse.bidResponse.getPrice();// 赋值当前次广告竞价成功后的eCPM价格
			}
			// The top receipt is returned without being removed; win or loss later act on it.
			return maxEcpmBidResponse;
		}
		return null;
	}

	/**
	 * Chosen by isReady and played by show, which does nothing while this is null.
	 */
	BidResponseAdBean willShowBean = null;

	@Override
	public boolean isReady() {// 当前最高价格的广告的展示
		if (bidAdsList == null || bidAdsList.size() <= 0) {
			DLog.d("FbiddingVideo[isReady] bidAdsList is null");
			return false;
		}
		Collections.sort(bidAdsList, bidSorter);
		boolean isReady = false;
		List<BidResponseAdBean> adsRemoveList = null;
		List<BidResponseAdBean> adsLossList = null;
		// Walks down from the top price: each expired loaded ad gets notifyLoss and is dropped,
		// and the first unexpired one is picked, with its price becoming the score. Example:
		// loaded prices 4 (expired) and 3 (fresh) leave only 3, which is chosen.
		for (BidResponseAdBean r : bidAdsList) {
			if (r.isAdLoadedTimeOut()) {
				if (adsLossList == null) {
					adsLossList = new ArrayList<>();
				}
				r.bidResponse.notifyLoss();
				adsLossList.add(r);
				DLog.d("FbiddingVideo[isReady] isAdLoadedTimeOut: " + r.bidResponse.getPrice() + " _next will remove_notifyLoss");
				// The receipt is removed from bidResponseList only if it is still there, since a
				// response timeout may already have taken it out.
				if (bidResponseList.contains(r)) {
					if (adsRemoveList == null) {
						adsRemoveList = new ArrayList<>();
					}
					adsRemoveList.add(r);
				}
			} else {
				isReady = true;
				willShowBean = r;
				((AdsData) adData).score = willShowBean.bidResponse.getPrice();
				DLog.d("FbiddingVideo[isReady] has willShowBidAdBean");
				break;
			}
		}

		if (adsRemoveList != null) {
			bidResponseList.removeAll(adsRemoveList);
		}
		if (adsLossList != null) {
			bidAdsList.removeAll(adsLossList);
		}
		return isReady;
	}

	/**
	 * 展示广告
	 * 
	 * @param codeId
	 *            ：展示插入点
	 */
	@Override
	public void show(String codeId) {
		try {
			if (willShowBean == null) {
				DLog.d("FbiddingVideo", "show", null, "video", null, "检测请求回来的回执是null -> 逻辑停止...返回！");
				return;
			}

			// Clears ready and records codeId as the page before playing.
			ready = false;
			adData.page = codeId;
			DLog.d("FbiddingVideo", " show", "fbidding", "video", null, "Ad score < fbidding price ");
			((RewardedVideoAd) willShowBean.ad).show();
			// The shown receipt leaves both caches, so it cannot be picked or bid again.
			bidAdsList.remove(willShowBean);
			bidResponseList.remove(willShowBean);
			DLog.d("FbiddingVideo FbiddingVideo [show] remove response and ad");

			DLog.d("FbiddingVideo", "show", "fbidding", "video", null, "canBid 置为 false");
			// Once the ad starts, video bidding is switched off and random bidding is stopped.
			AdManager.canbidValueMap.put("video", false);
			DLog.d("FbiddingVideo", "show", "fbidding", "video", null, "关闭随机拉取...");
			AdManager.getInstance().stopRandomBidding("video");
		} catch (Exception e) {
			e.printStackTrace();
			DLog.e("FbiddingVideoshow error", e);
		}
	}

	/**
	 * 竞价成功，notifyWin
	 */
	@Override
	public void win(BidResponseAdBean response) {
		if (response == null) {
			DLog.d("FbiddingVideo", "win", "fbidding", "video", null, "检测请求回来的回执是null-> 逻辑停止...返回！");
			return;
		}
		loading = false;
		DLog.d("FbiddingVideo", "win", "fbidding", "video", null, "开始去拉取广告load bidAd...loadAdFromBid！");
		AdManager.getInstance().stopCheckBidding("video");
		// A receipt already in bidAdsList has its ad loaded, so win neither notifies again nor
		// reloads it; check bidding is still stopped above.
		if (bidAdsList.contains(response)) {
			DLog.d("FbiddingVideo has filled ad, " + response.bidResponse.getPrice());
			return;
		}

		// notifyWin is sent before the ad request, and the payload in the config ties the load to
		// this bid.
		response.bidResponse.notifyWin();
		if (DLog.isDebug()) {
			DLog.d("FbiddingVideo _bidding广告...send.....Win ");
		}

		RewardedVideoAd ad = new RewardedVideoAd(AppStart.mApp, response.bidResponse.getPlacementId());

		// Each receipt gets its own listener, so load callbacks update only that receipt.
		RewardedVideoAd.RewardedVideoLoadAdConfig config = ad.buildLoadAdConfig().withAdListener(new AdListener(response)).withBid(response.bidResponse.getPayload()).build();
		adsListener.onAdStartLoad(adData);
		ad.loadAd(config);
	}

	/**
	 * Forwards SDK events for one bid's ad to adsListener and keeps both caches in step with the
	 * load result.
	 */
	class AdListener implements RewardedVideoAdListener {

		BidResponseAdBean bidBean;

		public AdListener(BidResponseAdBean bidBean) {
			this.bidBean = bidBean;
		}

		@Override
		public void onRewardedVideoCompleted() {
			// Completion is reported as view end first, then reward.
			adsListener.onAdViewEnd(adData);
			adsListener.onRewarded(adData);
		}

		@Override
		public void onError(Ad ad, AdError error) {
			// A failed load counts as a lost bid: notifyLoss is sent and the receipt is dropped
			// from both caches.
			ready = false;
			loading = false;
			adsListener.onAdError(adData, error.getErrorCode() + " Message: ->" + error.getErrorMessage(), null);
			bidBean.bidResponse.notifyLoss();
			bidAdsList.remove(bidBean);
			bidResponseList.remove(bidBean);
			if (DLog.isDebug()) {
				DLog.d("FbiddingVideo _bidding广告...send.....loss: ");
				DLog.d("FbiddingVideo _bidding广告缓存失败移除该集合的回执...  ");
			}
		}

		@Override
		public void onAdLoaded(Ad ad) {
			loading = false;
			bidBean.ad = ad;
			// The load time starts the expiry that isAdLoadedTimeOut checks in isReady and
			// removeTimedOutBids.
			bidBean.adLoadedTime = System.currentTimeMillis();
			bidAdsList.add(bidBean);
			adsListener.onAdLoadSucceeded(adData);
		}

		@Override
		public void onAdClicked(Ad ad) {
			adsListener.onAdClicked(adData);
		}

		@Override
		public void onLoggingImpression(Ad ad) {
			// The SDK impression callback is what reports the ad as shown.
			adsListener.onAdShow(adData);
		}

		@Override
		public void onRewardedVideoClosed() {
			adsListener.onAdClosed(adData);
		}
	}

	@Override
	public void loss(BidResponseAdBean response) {
		// Only sends the loss notice and restarts random bidding; the receipt itself stays in the
		// caches.
		if (response == null) {
			DLog.d("FbiddingVideo", "loss", null, "video", null, "检测请求回来的回执是null-> 逻辑停止...返回！");
			return;
		}
		loading = false;
		response.bidResponse.notifyLoss();
		DLog.d("FbiddingVideo _bidding广告...send.....loss: ");
		AdManager.getInstance().startRandomBidding("video");
	}

	@Override
	public String getName() {
		return "fbidding";
	}

	/**
	 * Returns false for every call.
	 */
	@Override
	public boolean isFbidPriceSuccess() {
		return false;
	}

}
