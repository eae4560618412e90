/*
 * Loads the ad configuration from the app's assets into one shared instance: init reads
 * ad_config.json as UTF-8 text and hands the JSON to parse, which builds new collections and
 * replaces the old ones instead of merging. Other code reads the public fields directly:
 * AdCtrlManager reads closeInit and closeLoad, the tests walk allAdDatas by type hash, and
 * adDatas_AdIds finds an entry from its name and the part of its adId after the first underscore.
 * Read and JSON errors are logged by init and not rethrown.
 */
package com.zenretec.lib.nads.service;

import android.content.Context;
import android.util.SparseArray;

import com.fineboost.utils.DLog;
import com.zenretec.lib.ads.model.AdBase;
import com.zenretec.lib.nads.model.AdsData;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 广告配置：读取 assets/ad_config.json
 */
public class AdConfigService {
    public static final String CONFIG_FILE = "ad_config.json";
    /**
     * Static, unlike the other config values, and set back to 0 by each parse when the key is
     * absent.
     */
    public static int banner_style = 0;

    private static final AdConfigService instance = new AdConfigService();

    /** 按类型hash存放的广告配置，保持文件中的顺序 */
    public SparseArray<ArrayList<AdsData>> allAdDatas = new SparseArray<>();
    /** 以 (name + placement + type) 和 (name + placement) 的hash为键的广告配置 */
    public SparseArray<AdBase> adDatas_AdIds = new SparseArray<>();
    /**
     * These ids come from optString, so a missing key gives an empty string rather than null.
     */
    public String unityGameId;
    public String vungleAppId;
    public String touTiaoAppId;
    public String mobvistaAppId;
    public String mobvistaAppKey;
    public String inmobiAccountId;
    public Map<String, String> onlineParams = new HashMap<>();
    /**
     * Type name to the platform names whose init is closed, read by AdCtrlManager.checkInit.
     */
    public Map<String, List<String>> closeInit = new HashMap<>();
    /**
     * Type name to platform names or whole adIds whose loading is closed, read by
     * AdCtrlManager.checkLoad.
     */
    public Map<String, List<String>> closeLoad = new HashMap<>();
    /**
     * One integer per click_ctrl key; a value that is not a number makes parse throw.
     */
    public Map<String, Integer> clickCtrl = new HashMap<>();

    public static AdConfigService getInstance() {
        return instance;
    }

    /**
     * Reads the whole asset into memory before parsing; a missing file is only logged and leaves
     * every field as it was.
     */
    public void init(Context context) {
        try (InputStream in = context.getAssets().open(CONFIG_FILE)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            parse(new JSONObject(out.toString("UTF-8")));
        } catch (Exception e) {
            DLog.e("read " + CONFIG_FILE + " error", e);
        }
    }

    /**
     * Replaces allAdDatas and adDatas_AdIds first, so a JSON error partway leaves them partly
     * filled while the later maps keep their previous contents.
     */
    void parse(JSONObject json) throws Exception {
        allAdDatas = new SparseArray<>();
        adDatas_AdIds = new SparseArray<>();
        banner_style = json.optInt("banner_style", 0);
        unityGameId = json.optString("unity_game_id");
        vungleAppId = json.optString("vungle_app_id");
        touTiaoAppId = json.optString("toutiao_app_id");
        mobvistaAppId = json.optString("mobvista_app_id");
        mobvistaAppKey = json.optString("mobvista_app_key");
        inmobiAccountId = json.optString("inmobi_account_id");

        JSONArray ads = json.optJSONArray("ads");
        for (int i = 0; ads != null && i < ads.length(); i++) {
            JSONObject ad = ads.getJSONObject(i);
            // getString makes name and type mandatory: an item lacking either throws and stops the
            // whole parse.
            AdsData data = new AdsData(ad.getString("name"), ad.getString("type"));
            data.adId = ad.optString("adId");
            data.current_priority = ad.optInt("priority");
            data.score = ad.optDouble("score", 0);
            data.current_impressions.max_impressions = ad.optInt("max_impressions", Integer.MAX_VALUE);
            // Lists are keyed by type.hashCode(), so readers must hash the same type string to
            // find them.
            int typeHash = data.type.hashCode();
            if (allAdDatas.get(typeHash) == null) {
                allAdDatas.put(typeHash, new ArrayList<AdsData>());
            }
            allAdDatas.get(typeHash).add(data);
            // Takes the text after the first underscore: "a_b_c" gives "b_c", and an adId with
            // none gives the whole string because indexOf returns -1.
            String placement = data.adId.substring(data.adId.indexOf('_') + 1);
            // Both keys point at the same entry; a later item with the same name and placement
            // replaces an earlier one under the shorter key, and under the longer one as well when
            // the type also matches.
            adDatas_AdIds.put((data.name + placement + data.type).hashCode(), data);
            adDatas_AdIds.put((data.name + placement).hashCode(), data);
        }

        onlineParams = new HashMap<>();
        JSONObject params = json.optJSONObject("online_params");
        // Null-safe iteration: a missing online_params section leaves the map empty.
        for (Iterator<String> keys = params == null ? null : params.keys(); keys != null && keys.hasNext(); ) {
            String key = keys.next();
            onlineParams.put(key, params.getString(key));
        }
        // Each value inside these sections must be a JSON array of strings, or readLists throws.
        closeInit = readLists(json.optJSONObject("close_init"));
        closeLoad = readLists(json.optJSONObject("close_load"));
        clickCtrl = new HashMap<>();
        JSONObject clicks = json.optJSONObject("click_ctrl");
        for (Iterator<String> keys = clicks == null ? null : clicks.keys(); keys != null && keys.hasNext(); ) {
            String key = keys.next();
            clickCtrl.put(key, clicks.getInt(key));
        }
    }

    /**
     * Builds a map from type to list out of a JSON object of arrays; null input gives an empty
     * map. Example: {"video":["inmobi"]} maps video to [inmobi].
     */
    private static Map<String, List<String>> readLists(JSONObject json) throws Exception {
        Map<String, List<String>> map = new HashMap<>();
        for (Iterator<String> keys = json == null ? null : json.keys(); keys != null && keys.hasNext(); ) {
            String type = keys.next();
            JSONArray values = json.getJSONArray(type);
            List<String> list = new ArrayList<>();
            for (int i = 0; i < values.length(); i++) {
                list.add(values.getString(i));
            }
            map.put(type, list);
        }
        return map;
    }
}
