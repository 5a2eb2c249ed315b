/*
 * Checks through the full log that loadInterstitial requests ads only once. It also checks that
 * each showInterstitial call shows at most one loaded ad, in a fixed order of networks, until none
 * are left.
 */
package plugin.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {
    /**
     * String.matches must match the whole "tag message" line, so "\\S+ load .*" skips AdView's
     * "loadAd" lines, where no space follows "load".
     */
    private static List<String> logged(String pattern) {
        return CoronaApp.log().stream().filter(line -> line.matches(pattern)).collect(Collectors.toList());
    }

    @Test
    public void aLoadMakesAnInterstitialAvailableAndALoadAgainRequestsNothing() throws Exception {
        CoronaApp app = new CoronaApp();
        assertFalse(app.lua("return library.hasInterstitial()").arg1().toboolean());
        app.lua("library.loadInterstitial()");
        assertTrue(app.lua("return library.hasInterstitial()").arg1().toboolean());
        // One loadInterstitial without init is expected to produce three load lines across the
        // networks' tags.
        int requests = logged("\\S+ load .*").size();
        assertEquals(3, requests);
        app.lua("library.loadInterstitial()");
        // A load while ads are already available must log no new requests.
        assertEquals(requests, logged("\\S+ load .*").size());
    }

    @Test
    public void showInterstitialPlaysOneAdACallInItsOrder() throws Exception {
        CoronaApp app = new CoronaApp();
        app.lua("library.init() library.loadInterstitial()");
        for (int call = 1; call <= 5; call++) {
            app.lua("library.showInterstitial()");
            // After call n, min(n, 4) play or show lines exist. With four ads, the fifth call adds
            // nothing.
            assertEquals(Math.min(call, 4), logged("\\S+ (play|show) .*").size());
        }
        assertEquals(List.of("SAVideoAd play 34724", "SAInterstitialAd play 34722",
                "InterstitialAd show YOUR_ADMOB_INTERSTITIAL_UNIT_ID", "UnityAds show video"),
                logged("\\S+ (play|show) .*"));
        // After the Unity ad is shown, the UnityAds stub no longer reports that placement as
        // ready, so nothing is left.
        assertFalse(app.lua("return library.hasInterstitial()").arg1().toboolean());
    }
}
