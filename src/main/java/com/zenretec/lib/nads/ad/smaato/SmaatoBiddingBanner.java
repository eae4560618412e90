/*
 * Loads a Smaato banner through a unified-bidding prebid. load requests a bid for the segment
 * taken from adData.adId. onPrebidResult then loads the BannerView, writes the bid price into the
 * score of each configured entry named "smaato", and walks the banner list against the failed,
 * loading and cached sets from AdCacheManager. The canLoad flag and a main-thread Handler pace
 * loads: handing out the view blocks loadAd and schedules a direct load, and each error path
 * reopens canLoad. The prebid and BannerView listeners set the inherited ready and loading flags.
 */
package com.zenretec.lib.nads.ad.smaato;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.fineboost.core.plugin.BaseAgent;
import com.fineboost.utils.DLog;
import com.zenretec.lib.ads.common.AdSize;
import com.zenretec.lib.ads.common.AdType;
import com.zenretec.lib.ads.model.AdBase;
import com.zenretec.lib.nads.AdManager;
import com.zenretec.lib.nads.ad.BannerAdAdapter;
import com.zenretec.lib.nads.model.AdsData;
import com.zenretec.lib.nads.service.AdCacheManager;
import com.zenretec.lib.nads.service.AdConfigService;
import com.zenretec.lib.nads.util.SparseArrayUtils;
import com.smaato.sdk.banner.ad.AutoReloadInterval;
import com.smaato.sdk.banner.ad.BannerAdSize;
import com.smaato.sdk.banner.widget.BannerError;
import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.ub.UBBannerSize;
import com.smaato.sdk.ub.UBBid;
import com.smaato.sdk.ub.UBBidRequestError;
import com.smaato.sdk.ub.UnifiedBidding;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SmaatoBiddingBanner extends BannerAdAdapter{
    private BannerView bannerView;
    private String bidId;

    /**
     * Starts true and is cleared only by getBannerView; every failure path sets it back to true so
     * the caller may retry.
     */
    private boolean canLoad=true;
    /**
     * Bound to the main Looper, so the delayed reload runs on the UI thread.
     */
    private final Handler reloadHandler = new Handler(Looper.getMainLooper());

    @Override
    public void loadAd() {
        // The SDK is initialised on first use, and the age setting is pushed on every call, even
        // when canLoad then stops the load.
        if (!SmaatoSDK.isInitSmaato){
            SmaatoSDK.init();
        }
        AdManager.getInstance().smaatoSetAge();

        // A view was already handed out and its timed reload is pending, so this call does nothing
        // more.
        if(!canLoad)return;

        load();
    }

    /**
     * Public and run directly by the scheduled reload, so it skips the canLoad check; it builds a
     * new BannerView on every call.
     */
    public void load(){
        bidId = SmaatoSDK.extractSegment(adData.adId);
        try {
            // Uses BaseAgent.currentActivity as the context; any exception here goes to the catch
            // below and is reported as an error.
            bannerView = new BannerView(BaseAgent.currentActivity);
            ViewGroup.LayoutParams params;
            // Example with density 2.0: style 0 gives 640 by 100 pixels; otherwise the 728 size
            // unit gives full width by 180, and anything else gives 640 by 110.
            if (AdConfigService.banner_style == 0) {
                params = new ViewGroup.LayoutParams((int) (AdSize.density * 320.0F), (int) (AdSize.density * 50.0F));
            } else {
                switch (AdSize.adSize) {
                    case ADSIZE_UNIT_728:
                        params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (AdSize.density * 90.0F));
                        break;
                    default:
                        params = new ViewGroup.LayoutParams((int) (AdSize.density * 320.0F), (int) (AdSize.density * 55.0F));
                        break;
                }
            }

            bannerView.setLayoutParams(params);
            // The bid is requested at 320x50 whatever layout size was chosen above; the answer
            // arrives in prebidListener, and onAdStartLoad is reported as soon as the request is
            // made.
            UnifiedBidding.prebidBanner(bidId, UBBannerSize.XX_LARGE_320x50, prebidListener);
            adsListener.onAdStartLoad(adData);
        }catch (Exception e){
            DLog.e(e + " SmaatoBiddingBanner loadAd is Exception.");
            ready = false;
            loading = false;
            canLoad = true;
            adsListener.onAdError(adData, "SmaatoBiddingBanner loadAd is Exception.", e);
        }
    }

    @Override
    public View getBannerView() {
        // The flags are cleared even if bannerView is null; then null is returned and the reload
        // is still scheduled.
        ready = false;
        loading= false;

        // Returning the view blocks further loadAd calls, and a new load is scheduled 45 seconds
        // later on the main thread; onDestroy cancels it.
        canLoad = false;
        // Each call posts its own runnable, so several calls inside the 45,000 ms window queue
        // several loads.
        reloadHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                load();
            }
        }, 45 * 1000);
        return bannerView;
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    /**
     * Gets either a bid or an error; when both are null nothing happens and the flags keep their
     * values.
     */
    private UnifiedBidding.PrebidListener prebidListener=new UnifiedBidding.PrebidListener() {
        @Override
        public void onPrebidResult(UBBid ubBid, UBBidRequestError ubError) {
            if(ubBid!=null){
                double bidPrice=ubBid.bidPrice;
                if (DLog.isDebug())
                    DLog.d("SmaatoBiddingBanner_ubBid: "+bidPrice);

                // The bid's ad is loaded into the view built by load, with the SDK's auto reload
                // disabled, because reloads come from reloadHandler.
                bannerView.loadAd(bidId, BannerAdSize.XX_LARGE_320x50);
                bannerView.setAutoReloadInterval(AutoReloadInterval.DISABLED);
                bannerView.setEventListener(eventListener);

                // chooseAds and the loop below expect a non-null list stored under the banner
                // hash.
                List<AdsData> allAdDatas= AdConfigService.getInstance().allAdDatas.get(AdType.TYPE_BANNER_HASH);
                ArrayList<AdBase> adBaseCachedList = new ArrayList<>(4);
                ArrayList<AdBase> adBaseLoadingList = new ArrayList<>(4);
                ArrayList<AdBase> adBaseToLoadList = new ArrayList<>(4);

                CopyOnWriteArrayList<AdBase> failedList=null;
                int hashType=AdType.TYPE_BANNER_HASH;
                // failedList stays null when failMap holds no entry for the banner hash, and then
                // no entry is skipped as failed.
                SparseArray<CopyOnWriteArrayList<AdBase>>sparseArray=AdManager.getInstance().failMap;
                if (SparseArrayUtils.containsKey(sparseArray, hashType)){
                    failedList=sparseArray.get(hashType);
                }

                // chooseAds sorts the configured banner ads into loading, cached and to-load lists
                // that the loop below reads.
                AdCacheManager.getInstance().chooseAds("banner",  allAdDatas, adBaseLoadingList, adBaseCachedList, adBaseToLoadList);
                List<AdsData> removeList = new ArrayList<>();

                for(AdsData adsData: allAdDatas){
                    if(adsData.name.equals("smaato")){
                        // Each entry named "smaato" takes the live bid as its score; for example,
                        // a bid of 1.2 sets its score to 1.2.
                        adsData.score = bidPrice;
                    }
                    // Entries that failed earlier or are still loading are only logged and skip
                    // the comparisons below.
                    if (failedList != null && failedList.contains(adsData)) {
                        DLog.d("SmaatoBiddingBanner", "排除中", adsData.name, "banner", null, "排除广告加载失败的平台....  score:" + adsData.score + "  优先级为：" + adsData.current_priority);
                    }else {
                        if(adBaseLoadingList.contains(adsData)) {
                            DLog.d("SmaatoBiddingBanner", "排除中", adsData.name, "banner", null, "排除正在loding的....  score:" + adsData.score + "  优先级为：" + adsData.current_priority);
                        }else{
                            // Example with bidPrice 1.2: an entry scored 1.5 goes into removeList,
                            // and an entry scored 0 goes in only when its current_priority exceeds
                            // this adapter's.
                            if(bidPrice < adsData.score){
                                removeList.add(adsData);
                            }

                            if(adsData.score == 0 && adsData.current_priority > ((AdsData) adData).current_priority){
                                removeList.add(adsData);
                            }

                            if (adBaseCachedList.contains(adsData)) {
                                DLog.d("SmaatoBiddingBanner", "checkFBidding", adsData.name, "banner", null, "缓存成功的广告平台....  score:" + adsData.score + "  优先级为：" + adsData.current_priority);
                            }
                        }
                    }
                }
            }else{
                // With no bid but an error, the flags are cleared, canLoad reopens and the error
                // text is reported.
                if(ubError!=null){
                    ready = false;
                    loading = false;
                    canLoad=true;
                    adsListener.onAdError(adData, ubError.error.toString(), null);
                }
            }
        }
    };

    /**
     * A successful load sets ready; a failed load and TTL expiry clear the flags, reopen canLoad
     * and report an error.
     */
    private BannerView.EventListener eventListener=new BannerView.EventListener() {
        public void onAdLoaded(BannerView bannerView) {
            ready = true;
            loading = false;
            adsListener.onAdLoadSucceeded(SmaatoBiddingBanner.this.adData);
        }

        public void onAdFailedToLoad(BannerView bannerView, BannerError bannerError) {
            ready = false;
            loading = false;
            canLoad=true;
            adsListener.onAdError(SmaatoBiddingBanner.this.adData, bannerError.toString(), null);
        }

        public void onAdImpression(BannerView bannerView) {
            if (DLog.isDebug())
                DLog.d("SmaatoBanner is  onAdImpression...");

        }

        public void onAdClicked(BannerView bannerView) {
            adsListener.onAdClicked(SmaatoBiddingBanner.this.adData);
        }

        // An expired creative counts as an error, so the adapter can load again.
        public void onAdTTLExpired(BannerView bannerView) {
            ready = false;
            loading = false;
            canLoad=true;
            adsListener.onAdError(SmaatoBiddingBanner.this.adData, "SmaatoBanner is  onAdTTLExpired", null);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending reloads are removed before the view is destroyed, so no queued runnable builds a
        // view after destruction.
        reloadHandler.removeCallbacksAndMessages(null);
        // bannerView is null when no load has run yet.
        if (bannerView != null) {
            bannerView.destroy();
        }
    }

    @Override
    public String getName() {
        return "smaato";
    }

}
