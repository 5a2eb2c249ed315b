// Stand-in for Unity's UnityAds (Unity Ads SDK, an ad service): no network. Once initialized, every placement
// is ready until it is shown; showing logs and tells the listener that the ad started and finished.
package com.unity3d.ads;

import android.app.Activity;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public final class UnityAds {
    private static final String TAG = "UnityAds";
    private static final Set<String> shown = new HashSet<>();
    private static IUnityAdsListener listener;

    public enum FinishState { COMPLETED }

    public enum UnityAdsError { }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener) {
        Log.i(TAG, "initialize " + gameId);
        listener = adsListener;
        shown.clear();
    }

    public static boolean isReady(String placementId) {
        return listener != null && !shown.contains(placementId);
    }

    public static void show(Activity activity, String placementId) {
        Log.i(TAG, "show " + placementId);
        shown.add(placementId);
        listener.onUnityAdsStart(placementId);
        listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
    }
}
