// Stand-in for Google's InitializationStatus (Google Mobile Ads SDK, an ad service).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
