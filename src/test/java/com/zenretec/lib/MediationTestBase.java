/*
 * Base for the mediation tests: each test gets a freshly set-up activity and an SDKAgent listener
 * that appends "kind name" strings to events. Helpers read entries from AdConfigService by type
 * hash and rig scores so that a chosen entry ranks first.
 */
package com.zenretec.lib;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.action.td.ghost.town.defense.free.UnityPlayerActivity;
import com.zenretec.lib.ads.model.AdBase;
import com.zenretec.lib.nads.model.AdsData;
import com.zenretec.lib.nads.service.AdConfigService;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Starts the game as Android does and records the ad events that reach the game. */
@RunWith(RobolectricTestRunner.class)
public abstract class MediationTestBase {
    Activity activity;
    /**
     * Never cleared here; tests clear it between steps when they need a clean record.
     */
    final List<String> events = new ArrayList<>();

    @Before
    public void start() {
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        SDKAgent.setAdListener(new AdListener() {
            @Override
            public void onAdLoadSucceeded(AdBase adBase) {
                events.add("loaded " + adBase.name);
            }

            @Override
            public void onAdShow(AdBase adBase) {
                events.add("show " + adBase.name);
            }

            @Override
            public void onAdClicked(AdBase adBase) {
                events.add("clicked " + adBase.name);
            }

            @Override
            public void onAdClosed(AdBase adBase) {
                events.add("closed " + adBase.name);
            }

            @Override
            public void onRewarded(AdBase adBase) {
                events.add("rewarded " + adBase.name);
            }
        });
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ArrayList<AdsData> entries(String type) {
        // Hashes the type the same way parse does; an unknown type gives null.
        return AdConfigService.getInstance().allAdDatas.get(type.hashCode());
    }

    static AdsData entry(String name, String type) {
        for (AdsData data : entries(type)) {
            if (data.name.equals(name)) {
                return data;
            }
        }
        // Fails the test, naming the missing name and type.
        throw new AssertionError(name + " " + type);
    }

    static void scoreOnly(AdsData chosen) {
        for (AdsData data : entries(chosen.type)) {
            // Compared by identity, so only the passed object gets 1000.
            data.score = data == chosen ? 1000 : 0;
        }
    }
}
