// Stand-in for SuperAwesome's SAVideoAd (SuperAwesome SDK, an ad service): no network. A load makes a
// placeholder video ad of the placement available, with the settings made so far; playing it uses it up.
package tv.superawesome.sdk.publisher;

import android.content.Context;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

public class SAVideoAd {
    private static final String TAG = "SAVideoAd";
    private static final Set<Integer> available = new HashSet<>();
    private static final Set<String> settings = new TreeSet<>();
    private static String orientation = "any";

    public static void setConfigurationProduction() {
        settings.add("production");
    }

    public static void enableTestMode() {
        settings.add("test");
    }

    public static void enableBackButton() {
        settings.add("back-button");
    }

    public static void enableCloseButton() {
        settings.add("close-button");
    }

    public static void disableCloseAtEnd() {
        settings.add("no-close-at-end");
    }

    public static void disableSmallClickButton() {
        settings.add("no-small-click-button");
    }

    public static void setOrientationLandscape() {
        orientation = "landscape";
    }

    public static void setOrientationPortrait() {
        orientation = "portrait";
    }

    public static void load(int placementId, Context context) {
        Log.i(TAG, "load " + placementId + " " + orientation + " " + settings);
        available.add(placementId);
    }

    public static boolean hasAdAvailable(int placementId) {
        return available.contains(placementId);
    }

    public static void play(int placementId, Context context) {
        if (available.remove(placementId)) {
            Log.i(TAG, "play " + placementId);
        }
    }
}
