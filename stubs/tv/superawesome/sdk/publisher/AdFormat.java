// Part of the stand-in for SuperAwesome's SDK (an ad service): one ad format's settings and placeholder ads.
// A load makes the placement's ad available, with the settings made so far; playing it uses it up.
package tv.superawesome.sdk.publisher;

import android.util.Log;

import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

final class AdFormat {
    private final String tag;
    private final Set<Integer> available = new HashSet<>();
    private final Set<String> settings = new TreeSet<>();
    private String orientation = "any";

    AdFormat(String tag) {
        this.tag = tag;
    }

    void set(String setting) {
        settings.add(setting);
    }

    void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    void load(int placementId) {
        Log.i(tag, "load " + placementId + " " + orientation + " " + settings);
        available.add(placementId);
    }

    boolean hasAdAvailable(int placementId) {
        return available.contains(placementId);
    }

    void play(int placementId) {
        if (available.remove(placementId)) {
            Log.i(tag, "play " + placementId);
        }
    }
}
