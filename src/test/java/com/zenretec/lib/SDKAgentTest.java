/*
 * Exercises the mediation rules through SDKAgent and AdManager: ranking by score then priority,
 * impression caps, retry after a failure, close_init and close_load, the outer bidding auction,
 * lookups by network id, and the consent answer. Tests change scores and config maps on the
 * entries directly and advance looper time to run delayed work such as retries and new bids.
 */
package com.zenretec.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.action.td.ghost.town.defense.free.UnityPlayerActivity;
import com.fineboost.core.plugin.Constant;
import com.zenretec.lib.nads.AdManager;
import com.zenretec.lib.nads.ad.fbidding.FbiddingVideo;
import com.zenretec.lib.nads.ad.smaato.SmaatoBiddingBanner;
import com.zenretec.lib.nads.ad.smaato.SmaatoSDK;
import com.zenretec.lib.nads.model.AdsData;
import com.zenretec.lib.nads.service.AdCacheManager;
import com.zenretec.lib.nads.service.AdConfigService;
import com.zenretec.lib.nads.service.AdCtrlManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SDKAgentTest extends MediationTestBase {
    @Test
    public void theHighestScoreThenTheLowestPriorityIsShown() {
        // Zeroing every video first leaves only the entries scored below in contention.
        for (AdsData data : entries("video")) {
            data.score = 0;
        }
        AdsData admob = entry("admob", "video");
        AdsData facebook = entry("facebook", "video");
        admob.score = 2;
        facebook.score = 2;
        // Equal scores, so the lower priority wins and admob is shown first.
        facebook.current_priority = admob.current_priority + 1;
        SDKAgent.showVideo("main");
        // Priorities flip before idle yet admob is still expected first, so the pick is made
        // inside showVideo; the next show goes to facebook.
        facebook.current_priority = admob.current_priority - 1;
        idle();
        SDKAgent.showVideo("main");
        idle();
        // Score 3 beats both entries at 2 whatever their priority.
        entry("inmobi", "video").score = 3;
        SDKAgent.showVideo("main");
        idle();
        List<String> shown = new ArrayList<>();
        for (String event : events) {
            if (event.startsWith("show ")) {
                shown.add(event);
            }
        }
        assertEquals(Arrays.asList("show admob", "show facebook", "show inmobi"), shown);
    }

    @Test
    public void anEntryAtItsImpressionCapIsNeitherLoadedNorShownAgain() {
        AdsData admob = entry("admob", "video");
        // With a cap of 1, one show makes had_impressions 1 and 1 < 1 fails, so chooseAds no
        // longer queues the entry.
        admob.current_impressions.max_impressions = 1;
        scoreOnly(admob);
        SDKAgent.showVideo("main");
        idle();
        assertEquals(1, admob.current_impressions.had_impressions);
        assertFalse(AdManager.getInstance().getCreatedAdAdapter(admob).isReady(admob.adId));
        assertFalse(events.contains("loaded admob"));

        // Unity Ads readies its next ad by itself after a show: the capped entry still gives way.
        AdsData unity = entry("unityads", "video");
        unity.current_impressions.max_impressions = 1;
        scoreOnly(unity);
        // Set after scoreOnly, so unityads at 1000 is shown first and vungle at 100 is expected
        // once unityads has reached its cap.
        entry("vungle", "video").score = 100;
        events.clear();
        SDKAgent.showVideo("main");
        idle();
        SDKAgent.showVideo("main");
        idle();
        assertEquals(1, unity.current_impressions.had_impressions);
        assertTrue(events.toString(), events.contains("show vungle"));
    }

    @Test
    public void aDestroyedSmaatoBannerIsNotReloaded() {
        new SmaatoBiddingBanner().onDestroy();
        AdsData smaato = entry("smaato", "banner");
        scoreOnly(smaato);
        SDKAgent.showBanner(activity);
        SDKAgent.onDestroy(activity);
        // 45 s of looper time runs any work posted for up to that long, more than the 30 s
        // RETRY_DELAY.
        shadowOf(Looper.getMainLooper()).idleFor(45, TimeUnit.SECONDS);
        assertFalse(AdManager.getInstance().getCreatedAdAdapter(smaato).isReady());
    }

    @Test
    public void aFailedEntryWaitsInFailMapThenIsRetried() {
        AdsData admob = entry("admob", "video");
        // An error with a null exception puts admob into failMap under the video type hash.
        AdManager.getInstance().adsListener.onAdError(admob, "no fill", null);
        assertTrue(AdManager.getInstance().failMap.get("video".hashCode()).contains(admob));
        // The failure is under RETRY_DELAY old, so this cache pass must not load it.
        AdManager.getInstance().cache("video");
        idle();
        assertFalse(events.contains("loaded admob"));

        // Moving the failure time back 30 000 ms makes now - lastLoadFailedTime at least
        // RETRY_DELAY, so the retry after FAILED_CACHE_DELAY loads the entry and takes it out of
        // failMap.
        admob.lastLoadFailedTime -= AdCacheManager.RETRY_DELAY;
        shadowOf(Looper.getMainLooper()).idleFor(AdManager.FAILED_CACHE_DELAY, TimeUnit.MILLISECONDS);
        assertTrue(events.contains("loaded admob"));
        assertFalse(AdManager.getInstance().failMap.get("video".hashCode()).contains(admob));
    }

    @Test
    public void closeInitAndCloseLoadKeepEntriesFromLoading() {
        AdConfigService config = AdConfigService.getInstance();
        // Fixed-size lists are enough, since AdCtrlManager only reads them.
        config.closeInit.put("video", Arrays.asList("inmobi"));
        config.closeLoad.put("video", Arrays.asList("mobvista", "100000000000001_200000000000003"));
        AdCtrlManager ctrl = AdCtrlManager.getInstance();
        assertFalse(ctrl.checkInit("video", "inmobi"));
        assertTrue(ctrl.checkInit("video", "admob"));
        assertTrue(ctrl.checkInit("banner", "inmobi"));
        // Blocked by name; the adId is not looked at once the name matches.
        assertFalse(ctrl.checkLoad("video", "mobvista", "x_y_z"));
        // Blocked by the whole adId although facebook itself is not listed.
        assertFalse(ctrl.checkLoad("video", "facebook", "100000000000001_200000000000003"));
        assertTrue(ctrl.checkLoad("video", "admob", entry("admob", "video").adId));

        // Shown once, the closed entries are not loaded again; the others are.
        for (String name : new String[]{"inmobi", "mobvista", "admob"}) {
            // Each entry is shown once; afterwards only admob may be loaded again.
            scoreOnly(entry(name, "video"));
            SDKAgent.showVideo("main");
            idle();
        }
        assertFalse(events.contains("loaded inmobi"));
        assertFalse(events.contains("loaded mobvista"));
        assertTrue(events.contains("loaded admob"));
    }

    @Test
    public void aBidWinsOrLosesTheOuterAuction() {
        AdsData fbidding = entry("fbidding", "video");
        FbiddingVideo bidder = (FbiddingVideo) AdManager.getInstance().getCreatedAdAdapter(fbidding);
        // At the start no other video had a score, so the bid won and its ad was loaded.
        assertEquals(1, bidder.bidAdsList.size());

        for (AdsData data : entries("video")) {
            data.score = 0;
        }
        SDKAgent.showVideo("main");
        // Nothing reaches the listener before idle, so admob's score set next is in place when the
        // following bid is judged.
        assertTrue(events.isEmpty());
        entry("admob", "video").score = 5;
        idle();
        // The next bid loses against the ready admob video: its ad is not loaded.
        assertTrue(events.contains("show fbidding"));
        // The shown ad is used up and the next bid lost, so the bidder holds no ad.
        assertTrue(bidder.bidAdsList.isEmpty());
        assertFalse(bidder.isReady());

        // After the loss a new bid is asked for; with no better score it wins.
        entry("admob", "video").score = 0;
        // RANDOM_BIDDING_MAX of looper time lets a new bid be asked for and, with admob back at 0,
        // win.
        shadowOf(Looper.getMainLooper()).idleFor(AdManager.RANDOM_BIDDING_MAX, TimeUnit.MILLISECONDS);
        assertEquals(1, bidder.bidAdsList.size());
        assertTrue(bidder.isReady());
    }

    @Test
    public void unityZonesAndVunglePlacementsFindTheirEntries() {
        AdConfigService config = AdConfigService.getInstance();
        // Unity ids are found by name plus placement; Vungle ids also need the type. A key that
        // was never stored gives null from SparseArray.get.
        assertSame(entry("unityads", "video"), config.adDatas_AdIds.get(("unityads" + "rewardedVideo").hashCode()));
        assertSame(entry("unityads", "interstitial"), config.adDatas_AdIds.get(("unityads" + "interstitial").hashCode()));
        assertSame(entry("vungle", "video"), config.adDatas_AdIds.get(("vungle" + "REWARD01" + "video").hashCode()));
        assertSame(entry("vungle", "native"), config.adDatas_AdIds.get(("vungle" + "NATIVE01" + "native").hashCode()));
        assertNull(config.adDatas_AdIds.get(("unityads" + "noSuchZone").hashCode()));
    }

    @Test
    public void theConsentAnswerIsKeptAndReported() {
        // The first start asked; agree.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(Constant.agreePolicy);
        assertTrue(Constant.confirm_gdpr);
        assertEquals("agree", ShadowLog.getLogsForTag("\u8bbe\u7f6e\u6b27\u76df\u6570\u636e\u4fdd\u62a4\u534f\u8bae").get(0).msg);
        // Smaato, set up after the answer, gets it as its IAB consent values.
        SmaatoSDK.isInitSmaato = false;
        SmaatoSDK.init();
        SharedPreferences iab = PreferenceManager.getDefaultSharedPreferences(activity.getApplication());
        assertEquals("1 1", iab.getString("IABConsent_SubjectToGDPR", null) + " " + iab.getString("IABConsent_ConsentString", null));

        // A later start restores the answer without asking.
        ShadowAlertDialog.reset();
        // A second launch finds the kept answer, so no dialog is shown.
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(Constant.agreePolicy);

        // Without a kept answer it asks again; disagree.
        activity.getSharedPreferences(SDKAgent.PREFS_NAME, Activity.MODE_PRIVATE).edit().clear().commit();
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(Constant.agreePolicy);
        // The log under that tag was not cleared, so disagree is its second line; the answer is
        // stored again under KEY_GDPR_AGREE.
        assertEquals("disagree", ShadowLog.getLogsForTag("\u8bbe\u7f6e\u6b27\u76df\u6570\u636e\u4fdd\u62a4\u534f\u8bae").get(1).msg);
        assertNotNull(activity.getSharedPreferences(SDKAgent.PREFS_NAME, Activity.MODE_PRIVATE).getAll().get(SDKAgent.KEY_GDPR_AGREE));
    }
}
