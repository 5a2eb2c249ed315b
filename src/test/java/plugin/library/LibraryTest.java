/*
 * Checks that requiring the plug-in gives the expected function table, and that the ad functions
 * go quiet once no Corona activity exists.
 */
package plugin.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    @Test
    public void requireGivesATableOfTheTenFunctions() throws Exception {
        CoronaApp app = new CoronaApp();
        for (String name : List.of("init", "loadInterstitial", "showInterstitial", "hasInterstitial", "showBanner",
                "showTopBanner", "hideBanner", "ainit", "LogEvent", "SetUserProperties")) {
            // The name is passed as the assertion message, so a failure shows which field is not a
            // function.
            assertTrue(name, app.lua("return library." + name).arg1().isfunction());
        }
    }

    @Test
    public void withNoCoronaActivityTheAdCallsDoNothing() throws Exception {
        CoronaApp app = new CoronaApp();
        // After destroy, CoronaEnvironment.getCoronaActivity() returns null.
        app.controller.pause().stop().destroy();
        int logged = CoronaApp.log().size();
        app.lua("library.init() library.loadInterstitial() library.showInterstitial() library.showBanner() "
                + "library.showTopBanner() library.hideBanner()");
        assertEquals(false, app.lua("return library.hasInterstitial()").arg1().toboolean());
        // Only the log lines written after destroy are compared. The six ad calls must log
        // nothing, and hasInterstitial logs one line and returns false.
        assertEquals(List.of("ads hasInterstitial"), CoronaApp.log().subList(logged, CoronaApp.log().size()));
    }
}
