// Stand-in for Google's AdMobAdapter (Google Mobile Ads SDK): the class that AdMob's network extras are keyed by.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
