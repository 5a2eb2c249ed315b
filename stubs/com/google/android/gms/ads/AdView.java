// Stand-in for Google's AdView (Google Mobile Ads SDK, an ad service): a banner view that fetches nothing.
// A load is reported to the listener later, from the main looper, as the SDK does.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private static final String TAG = "AdView";
    private AdListener adListener;
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void setAdUnitId(String unitId) {
        adUnitId = unitId;
    }

    public void setAdSize(AdSize size) {
        adSize = size;
    }

    public void loadAd(AdRequest request) {
        Log.i(TAG, "loadAd " + adUnitId + " width " + adSize.getWidth() + "dp " + request);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }

    public void pause() {
        Log.i(TAG, "pause " + adUnitId);
    }

    public void resume() {
        Log.i(TAG, "resume " + adUnitId);
    }
}
