// Stand-in for SuperAwesome's AwesomeAds (SuperAwesome SDK, an ad service): no network; init is logged.
package tv.superawesome.sdk.publisher;

import android.content.Context;
import android.util.Log;

public class AwesomeAds {
    public static void init(Context context, boolean loggingEnabled) {
        Log.i("AwesomeAds", "init loggingEnabled " + loggingEnabled);
    }
}
