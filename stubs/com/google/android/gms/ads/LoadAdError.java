// Stand-in for Google's LoadAdError (Google Mobile Ads SDK, an ad service); the stand-in's loads never fail.
package com.google.android.gms.ads;

public class LoadAdError {
}
