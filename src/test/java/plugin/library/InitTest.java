/*
 * Checks through the log that init starts each ad network, with the privacy MetaData committed
 * before Unity Ads initializes. It also checks that the interstitial placement loaded depends on
 * the screen size qualifier.
 */
package plugin.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InitTest {
    @Test
    public void initStartsEachNetworkAndAPhoneTakesTheMobilePlacement() throws Exception {
        new CoronaApp().lua("library.init() library.loadInterstitial()");
        List<String> log = CoronaApp.log();
        int metaData = log.indexOf("MetaData commit {gdpr.consent=false, privacy.mode=app}");
        // If the MetaData line is missing, indexOf gives -1 and the first condition fails.
        assertTrue(metaData >= 0 && metaData < log.indexOf("UnityAds initialize YOUR_UNITY_GAME_ID"));
        assertEquals(List.of("setRequestConfiguration testDeviceIds [YOUR_TEST_DEVICE_ID]", "initialize"),
                CoronaApp.log("MobileAds"));
        assertEquals(List.of("init loggingEnabled false"), CoronaApp.log("AwesomeAds"));
        // With Robolectric's default phone-sized configuration, the first SAInterstitialAd load
        // must use placement 34722.
        assertTrue(CoronaApp.log("SAInterstitialAd").get(0).startsWith("load 34722 "));
    }

    @Test
    @Config(qualifiers = "large")
    public void aLargeScreenKeepsTheTabletPlacement() throws Exception {
        new CoronaApp().lua("library.init() library.loadInterstitial()");
        assertTrue(CoronaApp.log("SAInterstitialAd").get(0).startsWith("load 34723 "));
    }
}
