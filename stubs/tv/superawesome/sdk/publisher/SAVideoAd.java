// Stand-in for SuperAwesome's SAVideoAd (SuperAwesome SDK, an ad service): no network; see AdFormat.
package tv.superawesome.sdk.publisher;

import android.content.Context;

/**
 * Unlike the SDK, load marks the placement available at once instead of fetching a video, and play
 * only logs, ignoring the context.
 */
public class SAVideoAd {
    private static final AdFormat ads = new AdFormat("SAVideoAd");

    public static void setConfigurationProduction() {
        ads.set("production");
    }

    public static void enableTestMode() {
        ads.set("test");
    }

    public static void enableBackButton() {
        ads.set("back-button");
    }

    public static void enableCloseButton() {
        ads.set("close-button");
    }

    public static void disableCloseAtEnd() {
        ads.set("no-close-at-end");
    }

    public static void disableSmallClickButton() {
        ads.set("no-small-click-button");
    }

    public static void setOrientationLandscape() {
        ads.setOrientation("landscape");
    }

    public static void setOrientationPortrait() {
        ads.setOrientation("portrait");
    }

    public static void load(int placementId, Context context) {
        ads.load(placementId);
    }

    public static boolean hasAdAvailable(int placementId) {
        return ads.hasAdAvailable(placementId);
    }

    public static void play(int placementId, Context context) {
        ads.play(placementId);
    }
}
