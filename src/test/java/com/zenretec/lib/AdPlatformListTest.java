/*
 * Checks that the LOAD_ADS_PLATFORM manifest value decides which config entries get adapters when
 * the game starts.
 */
package com.zenretec.lib;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.action.td.ghost.town.defense.free.UnityPlayerActivity;
import com.zenretec.lib.nads.AdManager;
import com.zenretec.lib.nads.model.AdsData;
import com.zenretec.lib.nads.service.AdConfigService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdPlatformListTest {

    @Test
    public void onlyTheListedNetworksGetAdapters() {
        Application app = RuntimeEnvironment.getApplication();
        // Written into the package meta-data before the activity launches, so startup reads it;
        // the value has a space after the comma.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("LOAD_ADS_PLATFORM", "admob, vungle");
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        for (int i = 0; i < AdConfigService.getInstance().allAdDatas.size(); i++) {
            for (AdsData data : AdConfigService.getInstance().allAdDatas.valueAt(i)) {
                // admob and vungle are in the value; entries named adnative and fineadboost are
                // expected to get adapters too, and every other entry none.
                boolean listed = data.name.equals("admob") || data.name.equals("adnative")
                        || data.name.equals("vungle") || data.name.equals("fineadboost");
                if (listed) {
                    assertNotNull(data.name, AdManager.getInstance().getCreatedAdAdapter(data));
                } else {
                    assertNull(data.name, AdManager.getInstance().getCreatedAdAdapter(data));
                }
            }
        }
    }
}
