/* Stand-in for the Unity Ads SDK's UnityAds class (not served here): placeholder zones that load and show locally;
   all callbacks go, posted on the main looper, to the global listeners added with addListener. */
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/*
 * How zones (placements) load in this stand-in:
 * - a zone starts loading whenever it is asked about by isReady(zone) or show(activity, zone) while it is neither
 *   ready nor loading; before initialize it is only remembered, and initialize starts loading every remembered zone;
 * - a loading zone becomes ready in a later main-looper post: onUnityAdsPlacementStateChanged(WAITING -> READY),
 *   then onUnityAdsReady(zone);
 * - show(activity, zone) of a ready zone makes it not ready at once and posts state READY -> WAITING,
 *   onUnityAdsStart(zone), onUnityAdsFinish(zone, COMPLETED). The zone does NOT reload on its own after the
 *   finish: it loads again the next time isReady(zone) or show(activity, zone) asks for it;
 * - show of a zone that is not ready posts onUnityAdsError(SHOW_ERROR, message) and asks for the zone.
 */
public final class UnityAds {

    public enum FinishState {
        COMPLETED
    }

    public enum PlacementState {
        READY,
        WAITING
    }

    public enum UnityAdsError {
        SHOW_ERROR
    }

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static final List<IUnityAdsListener> LISTENERS = new ArrayList<>();
    /* Zones asked for before initialize; they start loading when initialize is called. */
    private static final Set<String> REQUESTED_ZONES = new LinkedHashSet<>();
    private static final Set<String> LOADING_ZONES = new LinkedHashSet<>();
    private static final Set<String> READY_ZONES = new LinkedHashSet<>();
    private static boolean initialized;

    private UnityAds() {
    }

    public static synchronized void addListener(IUnityAdsListener listener) {
        if (listener != null && !LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    public static synchronized void initialize(Activity activity, String gameId, boolean testMode) {
        if (initialized) {
            return;
        }
        initialized = true;
        for (String zone : REQUESTED_ZONES) {
            load(zone);
        }
        REQUESTED_ZONES.clear();
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }

    /* True once some zone is ready; asks for nothing. */
    public static synchronized boolean isReady() {
        return !READY_ZONES.isEmpty();
    }

    public static synchronized boolean isReady(String zone) {
        if (READY_ZONES.contains(zone)) {
            return true;
        }
        request(zone);
        return false;
    }

    /* Shows the first ready zone, if any. */
    public static synchronized void show(Activity activity) {
        if (READY_ZONES.isEmpty()) {
            postError("no placement is ready");
            return;
        }
        show(activity, READY_ZONES.iterator().next());
    }

    public static synchronized void show(Activity activity, final String zone) {
        if (!READY_ZONES.remove(zone)) {
            request(zone);
            postError("placement " + zone + " is not ready");
            return;
        }
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                for (IUnityAdsListener listener : listeners()) {
                    if (listener instanceof IUnityAdsExtendedListener) {
                        ((IUnityAdsExtendedListener) listener)
                                .onUnityAdsPlacementStateChanged(zone, PlacementState.READY, PlacementState.WAITING);
                    }
                }
                for (IUnityAdsListener listener : listeners()) {
                    listener.onUnityAdsStart(zone);
                }
                for (IUnityAdsListener listener : listeners()) {
                    listener.onUnityAdsFinish(zone, FinishState.COMPLETED);
                }
            }
        });
    }

    /* Before initialize the zone is remembered; after it, a zone that is neither ready nor loading starts loading. */
    private static void request(String zone) {
        if (zone == null) {
            return;
        }
        if (!initialized) {
            REQUESTED_ZONES.add(zone);
        } else if (!READY_ZONES.contains(zone)) {
            load(zone);
        }
    }

    private static void load(final String zone) {
        if (!LOADING_ZONES.add(zone)) {
            return;
        }
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                synchronized (UnityAds.class) {
                    LOADING_ZONES.remove(zone);
                    READY_ZONES.add(zone);
                }
                for (IUnityAdsListener listener : listeners()) {
                    if (listener instanceof IUnityAdsExtendedListener) {
                        ((IUnityAdsExtendedListener) listener)
                                .onUnityAdsPlacementStateChanged(zone, PlacementState.WAITING, PlacementState.READY);
                    }
                }
                for (IUnityAdsListener listener : listeners()) {
                    listener.onUnityAdsReady(zone);
                }
            }
        });
    }

    private static void postError(final String message) {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                for (IUnityAdsListener listener : listeners()) {
                    listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, message);
                }
            }
        });
    }

    /* A copy, so listeners are called outside the lock. */
    private static synchronized List<IUnityAdsListener> listeners() {
        return new ArrayList<>(LISTENERS);
    }
}
