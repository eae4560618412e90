/*
 * Singleton that turns the ad config into one adapter per supported entry, drives loading, and
 * picks the best ready ad to show. initAdapters builds the adapter map, and cache asks
 * AdCacheManager which entries to load and starts them. Every adapter reports through the shared
 * adsListener, which updates loading flags, times, and the failure and showing maps before
 * forwarding to the game's listener. Failed loads queue a delayed re-cache of their type, and a
 * close re-caches at once. Bidding types get a repeating bid check and a randomly delayed rebid,
 * both timed on one main-looper Handler.
 */
package com.zenretec.lib.nads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.fineboost.core.plugin.BaseAgent;
import com.fineboost.core.plugin.Constant;
import com.fineboost.utils.AppUtils;
import com.fineboost.utils.DLog;
import com.smaato.sdk.core.SmaatoSdk;
import com.zenretec.lib.TaskActiveListener;
import com.zenretec.lib.ads.model.AdBase;
import com.zenretec.lib.nads.ad.AdAdapter;
import com.zenretec.lib.nads.ad.BiddingAdapter;
import com.zenretec.lib.nads.ad.admob.AdMobBanner;
import com.zenretec.lib.nads.ad.admob.AdMobInterstitial;
import com.zenretec.lib.nads.ad.admob.AdMobNative;
import com.zenretec.lib.nads.ad.admob.AdMobVideo;
import com.zenretec.lib.nads.ad.admob.AdNative;
import com.zenretec.lib.nads.ad.applovin.AppLovinBanner;
import com.zenretec.lib.nads.ad.applovin.AppLovinInterstitial;
import com.zenretec.lib.nads.ad.applovin.AppLovinVideo;
import com.zenretec.lib.nads.ad.facebook.FacebookBanner;
import com.zenretec.lib.nads.ad.facebook.FacebookInterstitial;
import com.zenretec.lib.nads.ad.facebook.FacebookVideo;
import com.zenretec.lib.nads.ad.fbidding.FbiddingVideo;
import com.zenretec.lib.nads.ad.fineboost.FineBoostInterstital;
import com.zenretec.lib.nads.ad.fineboost.FineBoostVideo;
import com.zenretec.lib.nads.ad.inmobi.InMoBiAdBanner;
import com.zenretec.lib.nads.ad.inmobi.InMoBiAdInterstitial;
import com.zenretec.lib.nads.ad.inmobi.InMoBiAdNative;
import com.zenretec.lib.nads.ad.inmobi.InMoBiAdVideo;
import com.zenretec.lib.nads.ad.mobvista.MobvistaBanner;
import com.zenretec.lib.nads.ad.mobvista.MobvistaInterstitial;
import com.zenretec.lib.nads.ad.mobvista.MobvistaVideo;
import com.zenretec.lib.nads.ad.self.SelfBanner;
import com.zenretec.lib.nads.ad.self.SelfInterstitial;
import com.zenretec.lib.nads.ad.self.SelfNative;
import com.zenretec.lib.nads.ad.smaato.SmaatoBiddingBanner;
import com.zenretec.lib.nads.ad.smaato.SmaatoBiddingInterstital;
import com.zenretec.lib.nads.ad.toutiao.TouTiaoInterstitial;
import com.zenretec.lib.nads.ad.toutiao.TouTiaoVideo;
import com.zenretec.lib.nads.ad.unity.UnityInterstitial;
import com.zenretec.lib.nads.ad.unity.UnityVideo;
import com.zenretec.lib.nads.ad.vungle.VungleBanner;
import com.zenretec.lib.nads.ad.vungle.VungleInterstitial;
import com.zenretec.lib.nads.ad.vungle.VungleNative;
import com.zenretec.lib.nads.ad.vungle.VungleVideo;
import com.zenretec.lib.nads.listener.AdsListener;
import com.zenretec.lib.nads.model.AdsData;
import com.zenretec.lib.nads.model.BidResponseAdBean;
import com.zenretec.lib.nads.service.AdCacheManager;
import com.zenretec.lib.nads.service.AdConfigService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 广告管理：按配置创建适配器，缓存、挑选和展示广告，记录广告事件并转给游戏，以及bidding的外部竞价
 */
public class AdManager {
    /** 某类型有加载失败的广告时，再次缓存该类型前的等待时间 */
    public static final long FAILED_CACHE_DELAY = AdCacheManager.RETRY_DELAY;
    /** 检查外部竞价的间隔 */
    public static final long CHECK_BIDDING_INTERVAL = 5 * 1000L;
    /** 随机重新请求bid的最短和最长等待时间 */
    public static final int RANDOM_BIDDING_MIN = 10 * 1000, RANDOM_BIDDING_MAX = 30 * 1000;

    /** 各类型是否可以进行外部竞价 */
    public static final Map<String, Boolean> canbidValueMap = new HashMap<>();

    private static AdManager instance;

    /** 按类型hash存放上次加载失败或没有广告的配置 */
    public SparseArray<CopyOnWriteArrayList<AdBase>> failMap = new SparseArray<>();
    /** 按类型hash存放从展示到关闭之间的广告 */
    public SparseArray<AdBase> onShowMap = new SparseArray<>();

    /**
     * Keyed by object identity rather than equals, so each config entry has its own adapter;
     * lookups must pass the same AdsData instance that initAdapters stored.
     */
    private final Map<AdBase, AdAdapter> adapters = new IdentityHashMap<>();
    /**
     * Every delayed task is posted here, so retries and bidding checks run on the main thread, and
     * initAdapters cancels them all in one call.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One runnable per type name in each of these maps; a present key means a task of that kind is
     * pending or repeating, which is how duplicates are avoided.
     */
    private final Map<String, Runnable> checkBiddingTasks = new HashMap<>();
    private final Map<String, Runnable> randomBiddingTasks = new HashMap<>();
    private final Map<String, Runnable> failedCacheTasks = new HashMap<>();
    private final Random random = new Random();

    /**
     * May be null, in which case events are only recorded.
     */
    private AdsListener adListener;
    private TaskActiveListener taskActiveListener;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void setAdListener(AdsListener adListener) {
        this.adListener = adListener;
    }

    public void setTaskActiveListener(TaskActiveListener taskActiveListener) {
        this.taskActiveListener = taskActiveListener;
    }

    /**
     * 为配置中SDK已集成的每条广告创建适配器
     */
    public void initAdapters() {
        // Resets all state and cancels every pending task first, so a repeat call leaves no timer
        // pointing at old adapters.
        adapters.clear();
        failMap.clear();
        onShowMap.clear();
        handler.removeCallbacksAndMessages(null);
        failedCacheTasks.clear();
        checkBiddingTasks.clear();
        randomBiddingTasks.clear();
        SparseArray<ArrayList<AdsData>> all = AdConfigService.getInstance().allAdDatas;
        for (int i = 0; i < all.size(); i++) {
            for (AdsData data : all.valueAt(i)) {
                // Entries whose platform SDK is absent, or whose name and type have no adapter
                // class, get no adapter; getReadyAdapter and checkFBidding then pass them over.
                if (!AdPlatform.isPlatformSdkIn(data.name)) {
                    continue;
                }
                AdAdapter adapter = createAdapter(data.name, data.type);
                if (adapter == null) {
                    DLog.d("AdManager", "no adapter for", data.name, data.type);
                    continue;
                }
                adapter.adData = data;
                adapter.adId = data.adId;
                // Adapters report to the shared adsListener rather than to the game's listener, so
                // bookkeeping runs before forwarding.
                adapter.adsListener = adsListener;
                adapters.put(data, adapter);
            }
        }
    }

    /**
     * Chooses the class by name and type joined with an underscore, and unknown pairs return null.
     * The three cases calling getInstance return shared objects that survive repeated initAdapters
     * calls; every other case builds a fresh adapter.
     */
    private static AdAdapter createAdapter(String name, String type) {
        switch (name + "_" + type) {
            case "admob_banner": return new AdMobBanner();
            case "admob_interstitial": return new AdMobInterstitial();
            case "admob_video": return new AdMobVideo();
            case "admob_native": return new AdMobNative();
            case "adnative_native": return new AdNative();
            case "facebook_banner": return new FacebookBanner();
            case "facebook_interstitial": return new FacebookInterstitial();
            case "facebook_video": return new FacebookVideo();
            case "fbidding_video": return new FbiddingVideo();
            case "fineboost_interstitial": return new FineBoostInterstital();
            case "fineboost_video": return new FineBoostVideo();
            case "inmobi_banner": return new InMoBiAdBanner();
            case "inmobi_interstitial": return new InMoBiAdInterstitial();
            case "inmobi_video": return new InMoBiAdVideo();
            case "inmobi_native": return new InMoBiAdNative();
            case "mobvista_banner": return new MobvistaBanner();
            case "mobvista_interstitial": return new MobvistaInterstitial();
            case "mobvista_video": return new MobvistaVideo();
            case "smaato_banner": return new SmaatoBiddingBanner();
            case "smaato_interstitial": return new SmaatoBiddingInterstital();
            case "toutiao_interstitial": return new TouTiaoInterstitial();
            case "toutiao_video": return new TouTiaoVideo();
            case "unityads_interstitial": return new UnityInterstitial();
            case "unityads_video": return new UnityVideo();
            case "vungle_banner": return new VungleBanner();
            case "vungle_interstitial": return new VungleInterstitial();
            case "vungle_video": return new VungleVideo();
            case "vungle_native": return new VungleNative();
            case "applovin_banner": return new AppLovinBanner();
            case "applovin_interstitial": return new AppLovinInterstitial();
            case "applovin_video": return new AppLovinVideo();
            case "fineadboost_banner": return SelfBanner.getInstance();
            case "fineadboost_interstitial": return SelfInterstitial.getInstance();
            case "fineadboost_native": return SelfNative.getInstance();
            default: return null;
        }
    }

    /**
     * Returns null for null input or for an entry that never got an adapter.
     */
    public AdAdapter getCreatedAdAdapter(AdBase adBase) {
        return adBase == null ? null : adapters.get(adBase);
    }

    /**
     * 缓存某类型的广告
     */
    public void cache(String type) {
        cache(type, null);
    }

    /**
     * 缓存某类型的广告，name 不为空时只加载该平台的（该平台刚就绪，不再等待失败后的重试时间）
     */
    public void cache(String type, String name) {
        // The type's config list, found by String hash; null when the type is not configured, and
        // chooseAds receives it as is.
        ArrayList<AdsData> all = AdConfigService.getInstance().allAdDatas.get(type.hashCode());
        // With a platform name, that platform's failure times are reset so that the retry wait
        // does not hold them back; with no name, the loop never runs.
        for (int i = 0; name != null && all != null && i < all.size(); i++) {
            if (name.equals(all.get(i).name)) {
                all.get(i).lastLoadFailedTime = 0;
            }
        }
        List<AdBase> loading = new ArrayList<>();
        List<AdBase> cached = new ArrayList<>();
        List<AdBase> toLoad = new ArrayList<>();
        // AdCacheManager sorts the entries into the three lists; only toLoad is used here.
        AdCacheManager.getInstance().chooseAds(type, all, loading, cached, toLoad);
        for (AdBase adBase : toLoad) {
            // When a name is given, only that platform's entries are loaded, and the rest are
            // skipped.
            if (name != null && !name.equals(adBase.name)) {
                continue;
            }
            // A failure, including an entry with no adapter, is logged and the loop moves on, so
            // one bad entry does not stop the rest.
            try {
                getCreatedAdAdapter(adBase).loadAd();
            } catch (Exception e) {
                DLog.e("cache " + adBase.name + " " + type + " error", e);
            }
        }
        // Runs after the loads start, so a type that still has recorded failures gets one delayed
        // retry.
        scheduleFailedCache(type);
    }

    /** 该类型有加载失败的广告时，等待后再次缓存该类型 */
    private void scheduleFailedCache(final String type) {
        CopyOnWriteArrayList<AdBase> failed = failMap.get(type.hashCode());
        // Nothing is queued when the type has no recorded failures or a retry is already pending,
        // so each type has at most one pending retry.
        if (failed == null || failed.isEmpty() || failedCacheTasks.containsKey(type)) {
            return;
        }
        Runnable task = new Runnable() {
            @Override
            public void run() {
                // The key is removed before cache runs so that cache can queue the next retry
                // through this method. Retries therefore repeat every FAILED_CACHE_DELAY until the
                // failure list is empty.
                failedCacheTasks.remove(type);
                cache(type);
            }
        };
        failedCacheTasks.put(type, task);
        handler.postDelayed(task, FAILED_CACHE_DELAY);
    }

    /**
     * 该类型下已就绪且未达展示上限的广告中 score 最高者，同分时 priority 最小者；没有则为 null
     */
    public AdAdapter getReadyAdapter(String type) {
        ArrayList<AdsData> all = AdConfigService.getInstance().allAdDatas.get(type.hashCode());
        AdAdapter best = null;
        AdsData bestData = null;
        for (int i = 0; all != null && i < all.size(); i++) {
            AdsData data = all.get(i);
            AdAdapter adapter = getCreatedAdAdapter(data);
            // Skips an entry that has no adapter, is not ready for its own adId, or whose
            // had_impressions has reached max_impressions.
            if (adapter == null || !adapter.isReady(data.adId)
                    || data.current_impressions.had_impressions >= data.current_impressions.max_impressions) {
                continue;
            }
            // Example: scores 5 (priority 2), 7 (priority 3) and 7 (priority 1) pick the last. The
            // first eligible entry seeds the best whatever its score, and an exact tie keeps the
            // earlier entry.
            if (bestData == null || data.score > bestData.score
                    || (data.score == bestData.score && data.current_priority < bestData.current_priority)) {
                best = adapter;
                bestData = data;
            }
        }
        return best;
    }

    /**
     * 外部竞价：各bidding适配器的最高出价高于所有已就绪的非bidding广告的 score 时胜出，否则失败
     */
    public void checkFBidding(String type) {
        // Runs only while the type's flag is true and sets it false at the end, so each time the
        // flag is set allows one comparison; nothing in this class sets it true.
        Boolean canbid = canbidValueMap.get(type);
        if (canbid == null || !canbid) {
            return;
        }
        ArrayList<AdsData> all = AdConfigService.getInstance().allAdDatas.get(type.hashCode());
        if (all == null) {
            return;
        }
        // Starts at 0, so when no non-bidding ad is ready, any positive bid wins.
        double maxScore = 0;
        for (AdsData data : all) {
            AdAdapter adapter = getCreatedAdAdapter(data);
            // Only ready non-bidding adapters contribute to the score floor.
            if (adapter != null && !(adapter instanceof BiddingAdapter) && adapter.isReady(data.adId)) {
                maxScore = Math.max(maxScore, data.score);
            }
        }
        for (AdsData data : all) {
            AdAdapter adapter = getCreatedAdAdapter(data);
            if (!(adapter instanceof BiddingAdapter)) {
                continue;
            }
            BiddingAdapter bidder = (BiddingAdapter) adapter;
            BidResponseAdBean bean = bidder.getMaxBidResponseAdBean();
            if (bean == null) {
                continue;
            }
            // The comparison is strict: with a floor of 2.5, a bid of 3.0 wins and a bid of 2.5
            // loses. Each bidder is judged on its own, so several can win in one pass.
            if (bean.bidResponse.getPrice() > maxScore) {
                bidder.win(bean);
            } else {
                bidder.loss(bean);
            }
        }
        canbidValueMap.put(type, false);
    }

    public void startCheckBidding(final String type) {
        // The task reposts itself every CHECK_BIDDING_INTERVAL and keeps its map entry until
        // stopCheckBidding removes and cancels it.
        if (checkBiddingTasks.containsKey(type)) {
            return;
        }
        Runnable task = new Runnable() {
            @Override
            public void run() {
                checkFBidding(type);
                // Reposted after every check, even when the flag is false and checkFBidding
                // returns at once.
                handler.postDelayed(this, CHECK_BIDDING_INTERVAL);
            }
        };
        checkBiddingTasks.put(type, task);
        handler.postDelayed(task, CHECK_BIDDING_INTERVAL);
    }

    public void stopCheckBidding(String type) {
        Runnable task = checkBiddingTasks.remove(type);
        if (task != null) {
            handler.removeCallbacks(task);
        }
    }

    /**
     * 随机等待后让该类型的bidding适配器重新请求bid
     */
    public void startRandomBidding(final String type) {
        // Cancels any pending rebid first, so a repeat call only moves the deadline.
        stopRandomBidding(type);
        Runnable task = new Runnable() {
            @Override
            public void run() {
                randomBiddingTasks.remove(type);
                ArrayList<AdsData> all = AdConfigService.getInstance().allAdDatas.get(type.hashCode());
                for (int i = 0; all != null && i < all.size(); i++) {
                    AdAdapter adapter = getCreatedAdAdapter(all.get(i));
                    // Only bidding adapters that are not already loading are asked to load again.
                    if (adapter instanceof BiddingAdapter && !adapter.loading) {
                        adapter.loadAd();
                    }
                }
            }
        };
        randomBiddingTasks.put(type, task);
        // nextInt(20000) yields 0 to 19999, so the wait runs from 10 seconds to just under 30.
        handler.postDelayed(task, RANDOM_BIDDING_MIN + random.nextInt(RANDOM_BIDDING_MAX - RANDOM_BIDDING_MIN));
    }

    public void stopRandomBidding(String type) {
        Runnable task = randomBiddingTasks.remove(type);
        if (task != null) {
            handler.removeCallbacks(task);
        }
    }

    /**
     * 广告生命周期：0 暂停，1 恢复，2 销毁
     */
    public void doAdLifeCycle(int state) {
        // Each adapter gets the call inside its own try, so one throwing adapter does not stop the
        // rest; codes other than 0, 1 and 2 do nothing.
        for (AdAdapter adapter : adapters.values()) {
            try {
                if (state == 0) {
                    adapter.onPause();
                } else if (state == 1) {
                    adapter.onResume();
                } else if (state == 2) {
                    adapter.onDestroy();
                }
            } catch (Exception e) {
                DLog.e(e);
            }
        }
    }

    public String getAppMetaData(Context context, String key) {
        return AppUtils.getMetaDataInApp(context, key);
    }

    public void smaatoSetAge() {
        SmaatoSdk.setAge(Constant.agreeChildren);
    }

    /**
     * A null type maps to bucket 0.
     */
    private static int typeHash(AdBase adBase) {
        return adBase.type == null ? 0 : adBase.type.hashCode();
    }

    /**
     * Failure events from ads without a created adapter change no state.
     */
    private void onLoadFailed(AdBase adBase) {
        AdAdapter adapter = getCreatedAdAdapter(adBase);
        if (adapter == null) {
            return;
        }
        adapter.loading = false;
        adapter.ready = false;
        // AdCacheManager can use the failure time to hold this entry back. The entry joins its
        // type's failure list only once, even after repeated failures, and then a delayed retry is
        // queued.
        adBase.lastLoadFailedTime = System.currentTimeMillis();
        int hash = typeHash(adBase);
        if (failMap.get(hash) == null) {
            failMap.put(hash, new CopyOnWriteArrayList<AdBase>());
        }
        if (!failMap.get(hash).contains(adBase)) {
            failMap.get(hash).add(adBase);
        }
        scheduleFailedCache(adBase.type);
    }

    /**
     * 所有适配器的事件都报告到这里：记录后转给游戏的监听
     */
    public final AdsListener adsListener = new AdsListener() {
        @Override
        public void onAdInit(AdBase adBase) {
            if (adListener != null) adListener.onAdInit(adBase);
        }

        @Override
        public void onAdStartLoad(AdBase adBase) {
            // The loading flag and start time are set only for known adapters; the game is told in
            // every case.
            AdAdapter adapter = getCreatedAdAdapter(adBase);
            if (adapter != null) {
                adapter.loading = true;
                adBase.adStartLoadTime = System.currentTimeMillis();
            }
            if (adListener != null) adListener.onAdStartLoad(adBase);
        }

        @Override
        public void onAdLoadSucceeded(AdBase adBase) {
            AdAdapter adapter = getCreatedAdAdapter(adBase);
            if (adapter != null) {
                adapter.loading = false;
                adBase.adLoadedTime = System.currentTimeMillis();
                // A success clears the failure time and removes the entry from its failure list;
                // once that list is empty, the pending retry queues no further ones.
                adBase.lastLoadFailedTime = 0;
                CopyOnWriteArrayList<AdBase> failed = failMap.get(typeHash(adBase));
                if (failed != null) {
                    failed.remove(adBase);
                }
            }
            if (adListener != null) adListener.onAdLoadSucceeded(adBase);
        }

        @Override
        public void onAdNoFound(AdBase adBase) {
            onLoadFailed(adBase);
            if (adListener != null) adListener.onAdNoFound(adBase);
        }

        @Override
        public void onAdError(AdBase adBase, String msg, Exception e) {
            onLoadFailed(adBase);
            if (adListener != null) adListener.onAdError(adBase, msg, e);
        }

        @Override
        public void onAdShow(AdBase adBase) {
            // Only AdsData entries with an adapter count toward the impression cap that
            // getReadyAdapter checks, and the showing ad stays recorded for its type until it
            // closes.
            if (adBase instanceof AdsData && getCreatedAdAdapter(adBase) != null) {
                ((AdsData) adBase).current_impressions.had_impressions++;
                onShowMap.put(typeHash(adBase), adBase);
            }
            if (adListener != null) adListener.onAdShow(adBase);
        }

        @Override
        public void onAdClicked(AdBase adBase) {
            if (adListener != null) adListener.onAdClicked(adBase);
        }

        @Override
        public void onAdClosed(AdBase adBase) {
            boolean known = getCreatedAdAdapter(adBase) != null;
            // The game hears of the close before the next load starts; the type is then re-cached
            // at once instead of waiting for a retry.
            if (known) {
                onShowMap.remove(typeHash(adBase));
            }
            if (adListener != null) adListener.onAdClosed(adBase);
            if (known) {
                cache(adBase.type);
            }
        }

        @Override
        public void onRewarded(AdBase adBase) {
            if (adListener != null) adListener.onRewarded(adBase);
            // Every reward also reports one unit to the task listener, together with the current
            // activity.
            if (taskActiveListener != null) taskActiveListener.onReward(BaseAgent.currentActivity, 1);
        }

        @Override
        public void onAdView(AdBase adBase) {
            if (adListener != null) adListener.onAdView(adBase);
        }

        @Override
        public void onAdViewEnd(AdBase adBase) {
            if (adListener != null) adListener.onAdViewEnd(adBase);
        }
    };
}
