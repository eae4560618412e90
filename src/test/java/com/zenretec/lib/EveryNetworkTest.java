/*
 * Walks every configured entry of each format, giving it the top score so it is picked, and checks
 * the events and views that reach the game. The native loop runs last because it adds layouts to
 * the content frame, which would break the exact child counts the banner loop asserts.
 */
package com.zenretec.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zenretec.lib.ads.common.AdSize;
import com.zenretec.lib.nads.model.AdsData;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

/** Runs in a JVM of its own: the SDK stand-ins keep their loaded ads across tests, as the real SDKs do in a process. */
public class EveryNetworkTest extends MediationTestBase {
    @Test
    public void everyNetworkLoadsShowsAndReportsEachFormat() {
        for (AdsData data : entries("video")) {
            // 1000 against 0 makes this entry the only top-scored one of its type.
            scoreOnly(data);
            events.clear();
            assertTrue(data.name, SDKAgent.hasVideo("main"));
            SDKAgent.showVideo("main");
            idle();
            assertTrue(data.name + " " + events, events.containsAll(Arrays.asList(
                    "show " + data.name, "rewarded " + data.name, "closed " + data.name)));
        }
        for (AdsData data : entries("interstitial")) {
            scoreOnly(data);
            events.clear();
            SDKAgent.showInterstitial("main");
            idle();
            assertTrue(data.name + " " + events, events.containsAll(Arrays.asList("show " + data.name, "closed " + data.name)));
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (AdsData data : entries("banner")) {
            scoreOnly(data);
            SDKAgent.showBanner(activity);
            idle();
            // Two children: the Unity player view plus the banner.
            assertEquals(data.name, 2, content.getChildCount());
            if (data.name.equals("smaato")) {
                ViewGroup.LayoutParams size = content.getChildAt(1).getLayoutParams();
                // Expected size is 320x50 scaled by AdSize.density and truncated to int; at
                // density 2.0 that is 640x100.
                assertEquals((int) (320 * AdSize.density) + "x" + (int) (50 * AdSize.density), size.width + "x" + size.height);
            }
            SDKAgent.hideBanner(activity);
            // Hiding must remove the banner, so the next entry starts from one child again.
            assertEquals(1, content.getChildCount());
        }
        for (AdsData data : entries("native")) {
            scoreOnly(data);
            events.clear();
            // A new layout for each entry, left in the content frame afterwards.
            RelativeLayout layout = new RelativeLayout(activity);
            content.addView(layout);
            SDKAgent.showNative(layout, 600, 400, "main");
            idle();
            assertTrue(data.name + " " + events, events.contains("show " + data.name));
            assertTrue(data.name, layout.getChildCount() > 0);
            if (data.name.equals("inmobi")) {
                layout.findViewById(R.id.zenretec_view).performClick();
                idle();
                // Exactly one click event is required, so a click reported twice fails here.
                assertEquals(1, Collections.frequency(events, "clicked inmobi"));
            }
        }
    }
}
