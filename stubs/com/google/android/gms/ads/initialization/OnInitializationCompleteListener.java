// Stand-in for Google's OnInitializationCompleteListener (Google Mobile Ads SDK, an ad service).
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
