// Stand-in for Google's MobileAds (Google Mobile Ads SDK, an ad service): no network; each call is logged.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private static final String TAG = "MobileAds";

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        Log.i(TAG, "setRequestConfiguration testDeviceIds " + configuration.getTestDeviceIds());
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        Log.i(TAG, "initialize");
        listener.onInitializationComplete(new InitializationStatus() {
        });
    }
}
