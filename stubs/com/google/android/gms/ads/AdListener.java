// Stand-in for Google's AdListener (Google Mobile Ads SDK, an ad service): told when an AdView's ad has loaded.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
