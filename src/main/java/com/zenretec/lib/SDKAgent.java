/*
 * Static entry points the game calls to drive the ad layer. onCreate loads config and screen size,
 * builds adapters and settles privacy consent, and onLoadAds starts caching. The Activity
 * lifecycle methods relay to AdManager, and each show method asks AdManager.getReadyAdapter for
 * the best ready adapter of its type. The current Activity is kept in BaseAgent.currentActivity
 * and refreshed on resume. The shown banner view is kept in a static field so that hideBanner can
 * detach it later. Adapters are created only in onCreate, so show calls find nothing until it has
 * run.
 */
package com.zenretec.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fineboost.core.plugin.BaseAgent;
import com.fineboost.core.plugin.Constant;
import com.fineboost.utils.DLog;
import com.zenretec.lib.ads.common.AdSize;
import com.zenretec.lib.ads.common.AdType;
import com.zenretec.lib.nads.AdManager;
import com.zenretec.lib.nads.ad.AdAdapter;
import com.zenretec.lib.nads.ad.BannerAdAdapter;
import com.zenretec.lib.nads.ad.InterstitialAdAdapter;
import com.zenretec.lib.nads.ad.NativeAdAdapter;
import com.zenretec.lib.nads.ad.VideoAdAdapter;
import com.zenretec.lib.nads.model.AdsData;
import com.zenretec.lib.nads.service.AdConfigService;

import java.util.ArrayList;

/**
 * 游戏调用的SDK入口
 */
public class SDKAgent {
    /**
     * The key's presence, not its value, marks that the user has already answered the consent
     * dialog.
     */
    public static final String PREFS_NAME = "zenretec_sdk";
    public static final String KEY_GDPR_AGREE = "gdpr_agree";

    /**
     * Notified only when the user answers the first-run dialog; it must be set before onCreate, or
     * the answer is stored with no callback.
     */
    private static GDPRListener gdprListener;
    private static View bannerView;

    public static void setDebug(boolean debug) {
        DLog.setDebug(debug);
    }

    public static void setAdListener(AdListener adListener) {
        AdManager.getInstance().setAdListener(adListener);
    }

    public static void setTaskActivedListener(TaskActiveListener taskActiveListener) {
        AdManager.getInstance().setTaskActiveListener(taskActiveListener);
    }

    public static void setGDPRListener(GDPRListener listener) {
        gdprListener = listener;
    }

    /**
     * 读取广告配置、屏幕尺寸，创建适配器；首次启动时询问是否同意隐私政策
     */
    public static void onCreate(Activity activity) {
        BaseAgent.currentActivity = activity;
        AdConfigService.getInstance().init(activity);
        AdSize.init(activity);
        // Adapters are built from the config loaded just above, so this order must hold; a repeat
        // call clears every adapter, failure record and pending timer.
        AdManager.getInstance().initAdapters();
        checkConsent(activity);
    }

    private static void checkConsent(Activity activity) {
        final SharedPreferences prefs = activity.getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE);
        // A stored answer is reapplied without showing the dialog; the false default of getBoolean
        // is never used, because contains was checked first.
        if (prefs.contains(KEY_GDPR_AGREE)) {
            Constant.agreePolicy = prefs.getBoolean(KEY_GDPR_AGREE, false);
            Constant.confirm_gdpr = true;
            return;
        }
        // One listener serves both buttons, and any button other than the positive one counts as
        // disagreement. It stores the answer, sets both Constant flags, then notifies
        // gdprListener.
        DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                boolean agree = which == DialogInterface.BUTTON_POSITIVE;
                prefs.edit().putBoolean(KEY_GDPR_AGREE, agree).apply();
                Constant.agreePolicy = agree;
                Constant.confirm_gdpr = true;
                if (gdprListener != null) {
                    if (agree) {
                        gdprListener.agree();
                    } else {
                        gdprListener.disagree();
                    }
                }
            }
        };
        // The dialog is not cancelable, so it can only close through a button, and an answer is
        // always recorded.
        new AlertDialog.Builder(activity)
                .setTitle("Privacy Policy")
                .setMessage("We and our ad partners use data from this device to show and measure ads. Do you agree with the privacy policy?")
                .setCancelable(false)
                .setPositiveButton("Agree", answer)
                .setNegativeButton("Disagree", answer)
                .show();
    }

    /**
     * 缓存配置中的每种广告类型
     */
    public static void onLoadAds(Activity activity) {
        // Takes each list's type from its first entry and skips empty lists, where get(0) would
        // throw.
        SparseArray<ArrayList<AdsData>> all = AdConfigService.getInstance().allAdDatas;
        for (int i = 0; i < all.size(); i++) {
            if (!all.valueAt(i).isEmpty()) {
                AdManager.getInstance().cache(all.valueAt(i).get(0).type);
            }
        }
    }

    public static void onPause(Activity activity) {
        // Code 0 asks every created adapter to pause; 1 and 2 below resume and destroy.
        AdManager.getInstance().doAdLifeCycle(0);
    }

    public static void onResume(Activity activity) {
        // Refreshed on every resume, so the stored activity is whichever Activity resumed last.
        BaseAgent.currentActivity = activity;
        AdManager.getInstance().doAdLifeCycle(1);
    }

    public static void onDestroy(Activity activity) {
        AdManager.getInstance().doAdLifeCycle(2);
    }

    public static boolean hasVideo(String page) {
        // Uses the same lookup as showVideo, so true means showVideo would find an adapter at this
        // moment.
        return AdManager.getInstance().getReadyAdapter(AdType.TYPE_VIDEO) != null;
    }

    public static void showVideo(String page) {
        // The result is cast to VideoAdAdapter; when nothing is ready, the call does nothing.
        AdAdapter adapter = AdManager.getInstance().getReadyAdapter(AdType.TYPE_VIDEO);
        if (adapter != null) {
            ((VideoAdAdapter) adapter).show(page);
        }
    }

    public static void showInterstitial(String page) {
        AdAdapter adapter = AdManager.getInstance().getReadyAdapter(AdType.TYPE_INTERSTITIAL);
        if (adapter != null) {
            ((InterstitialAdAdapter) adapter).show(page);
        }
    }

    /**
     * 把已就绪的最佳横幅放在界面底部
     */
    public static void showBanner(Activity activity) {
        AdAdapter adapter = AdManager.getInstance().getReadyAdapter(AdType.TYPE_BANNER);
        if (adapter == null) {
            return;
        }
        View view = ((BannerAdAdapter) adapter).getBannerView();
        if (view == null) {
            return;
        }
        // Removes any banner shown earlier, so only one banner is attached at a time.
        hideBanner(activity);
        // A view can have only one parent, so it is detached from its current parent before being
        // added to the content view.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Keeps the width and height from the view's layout params if it has them, otherwise wraps
        // content; the gravity then pins it bottom-centre.
        ViewGroup.LayoutParams size = view.getLayoutParams();
        FrameLayout.LayoutParams params = size == null
                ? new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new FrameLayout.LayoutParams(size.width, size.height);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view, params);
        bannerView = view;
    }

    public static void hideBanner(Activity activity) {
        if (bannerView != null && bannerView.getParent() != null) {
            ((ViewGroup) bannerView.getParent()).removeView(bannerView);
        }
        // Cleared even when the view was already detached, so a second hide does nothing.
        bannerView = null;
    }

    /**
     * 把已就绪的原生广告绑定到游戏给出的布局
     */
    public static void showNative(ViewGroup layout, int width, int height, String page) {
        AdAdapter adapter = AdManager.getInstance().getReadyAdapter(AdType.TYPE_NATIVE);
        if (adapter == null) {
            return;
        }
        NativeAdAdapter nativeAdapter = (NativeAdAdapter) adapter;
        // The target layout and design size are written into the adapter before bindView renders
        // into them; a later call overwrites the previous target.
        nativeAdapter.adLayout = layout;
        nativeAdapter.designWidth = width;
        nativeAdapter.designHeight = height;
        nativeAdapter.bindView(page);
    }

    /**
     * 询问是否退出游戏
     */
    public static void showExit(Activity activity, final ExitListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage("Do you want to exit the game?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener must not be null; cancelling the dialog with back calls
                        // neither onExit nor onNo.
                        listener.onExit();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onNo();
                    }
                })
                .show();
    }

    public static void exit(Activity activity) {
        BaseApplication.exitApp();
    }

    public static String getOnlineParam(String key) {
        // Returns null for a key absent from the online parameters.
        return AdConfigService.getInstance().onlineParams.get(key);
    }
}
