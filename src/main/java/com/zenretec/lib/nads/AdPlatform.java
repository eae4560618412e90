/*
 * Answers whether a given ad platform's SDK is present in the app, and caches a three-state result
 * for each platform in static fields. isPlatformSdkIn first rereads the comma-separated
 * LOAD_ADS_PLATFORM meta-data into adsPlatformConfig and loadAdsPlatforms, then switches on the
 * identifier. If a list is configured and the platform is not in it, the method records -1 without
 * probing; otherwise it probes one known class through isClassAvailable and records 1 or -1. Once
 * a platform's field is non-zero, later calls return that cached answer even if the meta-data
 * changes. The fine_data and fineadboost identifiers are probed whatever the list contains.
 */
package com.zenretec.lib.nads;

import android.text.TextUtils;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;

import java.util.ArrayList;

/**
 * <p>广告平台。</p>
 * <p>各平台的"平台标识"，以及检测对应SDK是否已集成。可通过AndroidManifest.xml的meta-data "LOAD_ADS_PLATFORM"（逗号分隔）限定需要检测的平台。</p>
 */
public class AdPlatform {

    /**
     * These identifiers are compared with platForm by the string switch and with the trimmed
     * meta-data entries by ArrayList.contains. Both use exact, case-sensitive equality, so a
     * meta-data entry "AdMob" does not enable the admob check.
     */
    public static final String NAME_ADBOOST = "fineadboost";
    public static final String NAME_DATA = "fine_data";
    public static final String NAME_FINEBOOST = "fineboost";
    public static final String NAME_ADMOB = "admob";
    /**
     * adnative has no state field of its own. Its case falls through to the admob block and shares
     * admobDetected, and the list check looks for "admob", never "adnative".
     */
    public static final String NAME_ADNATIVE = "adnative";
    public static final String NAME_FACEBOOK = "facebook";
    public static final String NAME_FBIDDING = "fbidding";
    public static final String NAME_VUNGLE = "vungle";
    public static final String NAME_UNITY = "unityads";
    public static final String NAME_IRONSOURCE = "ironsrc";
    public static final String NAME_MOBVISTA = "mobvista";
    public static final String NAME_CHARTBOOST = "chartboost";
    public static final String NAME_INMOBI = "inmobi";
    public static final String NAME_APPLOVIN = "applovin";
    /**
     * Like adnative, nvungle shares the vungle block and vungleDetected. A list that names only
     * "nvungle" leaves it at -1, because the gate looks up "vungle".
     */
    public static final String NAME_NVUNGLE = "nvungle";
    public static final String NAME_SMAATO="smaato";
    public static final String NAME_TOUTIAO="toutiao";
        /**
         * "fineadboost"平台标识的hash值
         */
    public static final int NAME_ADBOOST_HASH = NAME_ADBOOST.hashCode();

    //0为未检测，1为检测到，-1为未检测到或无需检测
    private static int adboostDetected = 0, dataDetected=0, admobDetected=0, facebookDetected=0,
    fbiddingDetected=0, vungleDetected=0, unityAdsDetected=0, ironSourceDetected=0, mobvistaDetected=0,
    chartboostDetected=0, inmobiDetected=0, fineBoostDetected=0, applovinDetected=0, smaatoDetected=0,
            toutiaoDetected=0;
    /**
     * Holds the raw LOAD_ADS_PLATFORM value from the latest isPlatformSdkIn call and is
     * overwritten on each call. When it is null or empty, every gated case treats the list as
     * absent and goes straight to the reflection probe.
     */
    private static String adsPlatformConfig;

    /**
     * Holds the trimmed entries of the last non-empty configuration read. A null or empty read
     * does not clear it, but the gate then passes on the empty adsPlatformConfig anyway, so stale
     * entries do not change the result.
     */
    public static ArrayList<String> loadAdsPlatforms=new ArrayList<>(); //存储主manifest配置的广告集合

    //判断对应平台SDK是否存在；manifest配置了平台列表且不包含该平台时不走反射判断，直接返回false
    public static boolean isPlatformSdkIn(String platForm){
        try {
            // The meta-data is read at the start of every call, before any cache field is checked,
            // so platforms whose answer is already cached still pay for this lookup.
            adsPlatformConfig =AdManager.getInstance().getAppMetaData(AppStart.mApp, "LOAD_ADS_PLATFORM");

            // Example: "admob,vungle" gives two entries. "admob," gives one, because String.split
            // drops trailing empty strings. "admob,,vungle" keeps an empty entry in the middle,
            // which matches no identifier.
            if(adsPlatformConfig != null && !TextUtils.isEmpty(adsPlatformConfig)){
                // Entries are split on "," and trimmed, so "admob, facebook" stores "facebook".
                String[] adPlatArr = adsPlatformConfig.split(",");
                if(adPlatArr !=null){
                    // The list is cleared before refilling, so repeated calls with the same
                    // meta-data leave the same entries instead of accumulating duplicates.
                    if(!loadAdsPlatforms.isEmpty()){
                        loadAdsPlatforms.clear();
                    }
                    for(String s : adPlatArr){
                        loadAdsPlatforms.add(s.trim());
                    }
                }
            }
        }catch (Exception e){
            // A failure reading the meta-data is only logged; the checks still run with whatever
            // adsPlatformConfig and loadAdsPlatforms held before.
            DLog.e(e);
        }
        // Every case uses the same pattern on its own state field. At 0 the gate and the probe run
        // once; after that the stored 1 or -1 is returned directly. A -1 stored because the
        // platform was absent from the list stays for as long as the static field lives, so adding
        // the platform to the meta-data later has no effect.
        try {
            // A null platForm makes the string switch throw NullPointerException before any case
            // runs. The catch below logs it, no state field changes, and the method returns false.
            switch(platForm){
                // fine_data has no list gate: while dataDetected is 0 it is probed by reflection,
                // so LOAD_ADS_PLATFORM cannot switch it off.
                case NAME_DATA:
                    if(dataDetected==0) {
                        if (DLog.isDebug()) {
                            DLog.d("AndroidManifest.xml There is no need to detect that the list is not configured in the file: " + platForm + " Start reflection detection.....");
                        }
                        if(dataDetected ==0) {
                            dataDetected = isClassAvailable("com.zenretec.lib.data.DataAgent") ? 1 : -1;
                        }
                        return dataDetected==1;
                    }else {
                        return dataDetected==1;
                    }
                // Like fine_data, fineadboost skips the list check and depends only on whether
                // com.zenretec.lib.adboost.SelfAgent can be loaded.
                case NAME_ADBOOST:
                    if (adboostDetected==0) {
                        if (DLog.isDebug()) {
                            DLog.d("AndroidManifest.xml There is no need to detect that the list is not configured in the file: " + platForm + " Start reflection detection.....");
                        }
                        if(adboostDetected ==0) {
                            adboostDetected = isClassAvailable("com.zenretec.lib.adboost.SelfAgent") ? 1 : -1;
                        }
                        return adboostDetected==1;
                    }else {
                        return adboostDetected==1;
                    }

                // Both labels reach one block, which is why its debug messages name
                // "admob(adnative)" instead of the platForm passed in.
                case NAME_ADNATIVE:
                case NAME_ADMOB:
                    if (admobDetected==0) {
                        // The gate passes when the list names admob or when no list is configured.
                        // Example: with "facebook,unityads" configured, the first call for admob
                        // or adnative takes the else branch and stores -1 without loading any
                        // class.
                        if (loadAdsPlatforms.contains(NAME_ADMOB) || adsPlatformConfig == null || adsPlatformConfig.equals("")) {
                            if (DLog.isDebug()) {
                                DLog.d("AndroidManifest.xml There is no need to detect that the list is not configured in the file: admob(adnative)  Start reflection detection.....");
                            }
                            if(admobDetected ==0) {
                                admobDetected = isClassAvailable("com.google.android.gms.ads.AdActivity") ? 1 : -1;
                            }
                            return admobDetected==1;
                        } else {
                            if (DLog.isDebug()) {
                                DLog.d("AndroidManifest.xml There is no configuration required to detect the list in the file: admob(adnative)  No reflection detection is required.....");
                            }
                            // After this -1, both admob and adnative return false through the
                            // outer else on every later call.
                            admobDetected = -1;
                            return admobDetected==1;
                        }
                    }else {
                        return admobDetected==1;
                    }
                case NAME_FACEBOOK:
                    if (facebookDetected==0) {
                        if (loadAdsPlatforms.contains(NAME_FACEBOOK) || adsPlatformConfig == null || adsPlatformConfig.equals("")) {
                            if (DLog.isDebug()) {
                                DLog.d("AndroidManifest.xml There is no need to detect that the list is not configured in the file: " + platForm + " Start reflection detection.....");
                            }
                            if(facebookDetected ==0) {
                                facebookDetected = isClassAvailable("com.facebook.ads.Ad") ? 1 : -1;
                            }
                            return facebookDetected==1;
                        } else {
                            if (DLog.isDebug()) {
                                DLog.d("AndroidManifest.xml There is no configuration required to detect the list in the file: " + platForm + " No reflection detection is required.....");
                            }
                            facebookDetected = -1;
                            return facebookDetected==1;
                        }

                    }else {
                        return facebookDetected==1;
                    }
                case NAME_FBIDDING:
                    if (fbiddingDetected==0) {
                        // fbidding has its own field and probes a bidding-kit class, so it is
                        // decided separately from facebook. A list naming only "facebook" leaves
                        // fbidding at -1.
                        if (loadAdsPlatforms.contains(NAME_FBIDDING) || adsPlatformConfig == null || adsPlatformConfig.equals("")) {
                            if (DLog.isDebug()) {
                                DLog.d("AndroidManifest.xml There is no need to detect that the list is not configured in the file: " + platForm + " Start reflection detection.....");
                            }
                            if(fbiddingDetected ==0) {
                                fbiddingDetected = isClassAvailable("com.facebook.biddingkit.bidders.BidderWithNotifier") ? 1 : -1;
                            }
                            return fbiddingDetected==1;
                        } else {
                            if (DLog.isDebug()) {
                                DLog.d("AndroidManifest.xml There is no configuration required to detect the list in the file: " + platForm + " No reflection detection is required.....");
                            }
                            fbiddingDetected = -1;
                            return fbiddingDetected==1;
                        }
                    }else {
                        return fbiddingDetected==1;
                    }
                case NAME_VUNGLE:
                case NAME_NVUNGLE:
                    if (vungleDetected==0) {
                        // Because vungle and nvungle share this field, the first call for either
                        // one decides the answer the other will get.
                        if (loadAdsPlatforms.contains(NAME_VUNGLE) || adsPlatformConfig == null || adsPlatformConfig.equals("")) {
                            if (DLog.isDebug()) {
                                DLog.d("AndroidManifest.xml There is no need to detect that the list is not configured in the file: vungle(nvungle) Start reflection detection.....");
                            }
                            if(vungleDetected ==0) {
                                vungleDetected = isClassAvailable("com.vungle.warren.Vungle") ? 1 : -1;
                            }
                            return vungleDetected==1;
                        } else {
                            if (DLog.isDebug()) {
                                DLog.d("AndroidManifest.xml There is no configuration required to detect the list in the file: vungle(nvungle) No reflection detection is required.....");
                            }
                            vungleDetected = -1;
                            return vungleDetected==1;
                        }
                    }else {
                        return vungleDetected==1;
                    }
                case NAME_UNITY:
                    if (unityAdsDetected==0) {
                        // The entry must read exactly "unityads", the value of NAME_UNITY, for the
                        // probe to run when a list is configured.
                        if (loadAdsPlatforms.contains(NAME_UNITY) || adsPlatformConfig == null || adsPlatformConfig.equals("")) {
                            if (DLog.isDebug()) {
                                DLog.d("AndroidManifest.xml There is no need to detect that the list is not configured in the file: " + platForm + " Start reflection detection.....");
                            }
                            if (unityAdsDetected == 0) {
                                unityAdsDetected = isClassAvailable("com.unity3d.ads.UnityAds") ? 1 : -1;
                            }
                            return unityAdsDetected==1;
                        } else {
                            if (DLog.isDebug()) {
                                DLog.d("AndroidManifest.xml There is no configuration required to detect the list in the file: " + platForm + " No reflection detection is required.....");
                            }
                            unityAdsDetected = -1;
                            return unityAdsDetected==1;
                        }
                    }else {
                        return unityAdsDetected==1;
                    }
                case NAME_IRONSOURCE:
                    if (ironSourceDetected==0) {
                        // ironsrc is decided by whether
                        // com.ironsource.adapters.supersonicads.SupersonicConfig loads, and by no
                        // other ironsource class.
                        if (loadAdsPlatforms.contains(NAME_IRONSOURCE) || adsPlatformConfig == null || adsPlatformConfig.equals("")) {
                            if (DLog.isDebug()) {
                                DLog.d("AndroidManifest.xml There is no need to detect that the list is not configured in the file: " + platForm + " Start reflection detection.....");
                            }
                            if (ironSourceDetected == 0) {
                                ironSourceDetected = isClassAvailable("com.ironsource.adapters.supersonicads.SupersonicConfig") ? 1 : -1;
                            }
                            return ironSourceDetected==1;
                        } else {
                            if (DLog.isDebug()) {
                                DLog.d("AndroidManifest.xml There is no configuration required to detect the list in the file: " + platForm + " No reflection detection is required.....");
                            }
                            ironSourceDetected = -1;
                            return ironSourceDetected==1;
                        }
                    }else {
                        return ironSourceDetected==1;
                    }
                case NAME_MOBVISTA:
                    if (mobvistaDetected==0) {
                        // The mobvista identifier is decided by probing a class under
                        // com.mintegral.msdk, so that class must be on the classpath for this case
                        // to store 1.
                        if (loadAdsPlatforms.contains(NAME_MOBVISTA) || adsPlatformConfig == null || adsPlatformConfig.equals("")) {
                            if (DLog.isDebug()) {
                                DLog.d("AndroidManifest.xml There is no need to detect that the list is not configured in the file: " + platForm + " Start reflection detection.....");
                            }
                            if (mobvistaDetected == 0) {
                                mobvistaDetected = isClassAvailable("com.mintegral.msdk.MIntegralConstans") ? 1 : -1;
                            }
                            return mobvistaDetected==1;
                        } else {
                            if (DLog.isDebug()) {
                                DLog.d("AndroidManifest.xml There is no configuration required to detect the list in the file: " + platForm + " No reflection detection is required.....");
                            }
                            mobvistaDetected = -1;
                            return mobvistaDetected==1;
                        }
                    }else {
                        return mobvistaDetected==1;
                    }
                case NAME_CHARTBOOST:
                    if (chartboostDetected==0) {
                        if (loadAdsPlatforms.contains(NAME_CHARTBOOST) || adsPlatformConfig == null || adsPlatformConfig.equals("")) {
                            if (DLog.isDebug()) {
                                DLog.d("AndroidManifest.xml There is no need to detect that the list is not configured in the file: " + platForm + " Start reflection detection.....");
                            }
                            if(chartboostDetected ==0) {
                                chartboostDetected = isClassAvailable("com.chartboost.sdk.Chartboost") ? 1 : -1;
                            }
                            return chartboostDetected==1;
                        } else {
                            if (DLog.isDebug()) {
                                DLog.d("AndroidManifest.xml There is no configuration required to detect the list in the file: " + platForm + " No reflection detection is required.....");
                            }
                            chartboostDetected = -1;
                            return chartboostDetected==1;
                        }
                    }else {
                        return chartboostDetected==1;
                    }
                case NAME_INMOBI:
                    if (inmobiDetected==0) {
                        if (loadAdsPlatforms.contains(NAME_INMOBI) || adsPlatformConfig == null || adsPlatformConfig.equals("")) {
                            if (DLog.isDebug()) {
                                DLog.d("AndroidManifest.xml There is no need to detect that the list is not configured in the file: " + platForm + " Start reflection detection.....");
                            }
                            if (inmobiDetected == 0) {
                                inmobiDetected = isClassAvailable("com.inmobi.sdk.InMobiSdk") ? 1 : -1;
                            }
                            return inmobiDetected == 1;
                        } else {
                            if (DLog.isDebug()) {
                                DLog.d("AndroidManifest.xml There is no configuration required to detect the list in the file: " + platForm + " No reflection detection is required.....");
                            }
                            inmobiDetected = -1;
                            return inmobiDetected == 1;
                        }
                    }else {
                        return inmobiDetected==1;
                    }
                case NAME_FINEBOOST:
                    if (fineBoostDetected==0) {
                        // Unlike fine_data and fineadboost, fineboost is gated by the list. A
                        // configured list without "fineboost" turns it off even when
                        // com.fineboost.ads.FineSdk is packaged.
                        if (loadAdsPlatforms.contains(NAME_FINEBOOST) || adsPlatformConfig == null || adsPlatformConfig.equals("")) {
                            if (DLog.isDebug()) {
                                DLog.d("AndroidManifest.xml There is no need to detect that the list is not configured in the file: " + platForm + " Start reflection detection.....");
                            }
                            if (fineBoostDetected == 0) {
                                fineBoostDetected = isClassAvailable("com.fineboost.ads.FineSdk") ? 1 : -1;
                            }
                            return fineBoostDetected == 1;
                        }else {
                            if (DLog.isDebug()) {
                                DLog.d("AndroidManifest.xml There is no configuration required to detect the list in the file: " + platForm + " No reflection detection is required.....");
                            }
                            fineBoostDetected = -1;
                            return fineBoostDetected == 1;
                        }
                    }else {
                        return fineBoostDetected==1;
                    }
                case NAME_APPLOVIN:
                    if (applovinDetected==0) {
                        if (loadAdsPlatforms.contains(NAME_APPLOVIN) || adsPlatformConfig == null || adsPlatformConfig.equals("")) {
                            if (DLog.isDebug()) {
                                DLog.d("AndroidManifest.xml There is no need to detect that the list is not configured in the file: " + platForm + " Start reflection detection.....");
                            }
                            if(applovinDetected ==0) {
                                applovinDetected = isClassAvailable("com.applovin.sdk.AppLovinSdk") ? 1 : -1;
                            }
                            return applovinDetected==1;
                        } else {
                            if (DLog.isDebug()) {
                                DLog.d("AndroidManifest.xml There is no configuration required to detect the list in the file: " + platForm + " No reflection detection is required.....");
                            }
                            applovinDetected = -1;
                            return applovinDetected==1;
                        }
                    }else {
                        return applovinDetected==1;
                    }

                case NAME_TOUTIAO:
                    if (toutiaoDetected==0) {
                        // The toutiao case follows the shared pattern and probes
                        // com.bytedance.sdk.openadsdk.TTAdSdk; the list entry must be exactly
                        // "toutiao".
                        if (loadAdsPlatforms.contains(NAME_TOUTIAO) || adsPlatformConfig == null || adsPlatformConfig.equals("")) {
                            if (DLog.isDebug()) {
                                DLog.d("AndroidManifest.xml There is no need to detect that the list is not configured in the file: " + platForm + " Start reflection detection.....");
                            }
                            if(toutiaoDetected ==0) {
                                toutiaoDetected = isClassAvailable("com.bytedance.sdk.openadsdk.TTAdSdk") ? 1 : -1;
                            }
                            return toutiaoDetected==1;
                        } else {
                            if (DLog.isDebug()) {
                                DLog.d("AndroidManifest.xml There is no configuration required to detect the list in the file: " + platForm + " No reflection detection is required.....");
                            }
                            toutiaoDetected = -1;
                            return toutiaoDetected==1;
                        }
                    }else {
                        return toutiaoDetected==1;
                    }
                case NAME_SMAATO:
                    if (smaatoDetected==0) {
                        // smaato is the last case. Any identifier that matches no case, such as a
                        // misspelled or differently cased name, leaves the switch without reading
                        // or writing any state field.
                        if (loadAdsPlatforms.contains(NAME_SMAATO) || adsPlatformConfig == null || adsPlatformConfig.equals("")) {
                            if (DLog.isDebug()) {
                                DLog.d("AndroidManifest.xml There is no need to detect that the list is not configured in the file: " + platForm + " Start reflection detection.....");
                            }
                            if(smaatoDetected ==0) {
                                smaatoDetected = isClassAvailable("com.smaato.sdk.core.SmaatoSdk") ? 1 : -1;
                            }
                            return smaatoDetected==1;
                        } else {
                            if (DLog.isDebug()) {
                                DLog.d("AndroidManifest.xml There is no configuration required to detect the list in the file: " + platForm + " No reflection detection is required.....");
                            }
                            smaatoDetected = -1;
                            return smaatoDetected==1;
                        }
                    }else {
                        return smaatoDetected==1;
                    }
            }
        }catch (Exception e){
            // Only Exception subclasses are caught here. The state field of the case being handled
            // keeps the value it had before the failing statement, so a field still at 0 is
            // checked again on the next call.
            DLog.e(e);
        }

        // This path is reached for unknown identifiers and after a caught exception. It caches
        // nothing, so repeating the call with the same input repeats the work.
        return false;
    }

    // ============================= 判断当前是否有此平台SDK =============================

    private static boolean isClassAvailable(String className) {
        try
        {
            // Class.forName with one argument uses this class's loader and initializes the class
            // it finds, so a positive probe can run that SDK class's static initializer.
            Class.forName(className);
            return true;
        }
        catch (ClassNotFoundException e)
        {
            // Only ClassNotFoundException becomes false. Errors such as NoClassDefFoundError or
            // ExceptionInInitializerError pass through both this method and isPlatformSdkIn's
            // Exception handlers to the caller. On false the caller stores -1, so the same class
            // is not looked up again.
            return false;
        }
    }
}
