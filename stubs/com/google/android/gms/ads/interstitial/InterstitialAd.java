// Stand-in for Google's InterstitialAd (Google Mobile Ads SDK, an ad service): a load hands a placeholder ad
// for the unit to the callback at once; showing it only logs.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public class InterstitialAd {
    private static final String TAG = "InterstitialAd";
    private final String adUnitId;

    private InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        Log.i(TAG, "load " + adUnitId + " " + request);
        callback.onAdLoaded(new InterstitialAd(adUnitId));
    }

    public void show(Activity activity) {
        Log.i(TAG, "show " + adUnitId);
    }
}
