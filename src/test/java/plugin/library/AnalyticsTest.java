/*
 * Runs the analytics functions through Lua in a fresh CoronaApp for each test. Results are read
 * from the Lua return values and from the FA-tagged log lines that the FirebaseAnalytics stub
 * writes in place of an upload.
 */
package plugin.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    @Test
    public void ainitReturnsTrue() throws Exception {
        // arg1() is the first value the Lua chunk returns, so this checks that ainit returns true.
        assertTrue(new CoronaApp().lua("return library.ainit()").arg1().toboolean());
    }

    @Test
    public void logEventLogsEachValueAsItsTypeAndANameIsRequired() throws Exception {
        CoronaApp app = new CoronaApp();
        // The three calls cover a mixed table, an array-style table and an empty table.
        app.lua("library.LogEvent('level_end', { level = 3, name = 'forest', won = true, score = '42' }) "
                + "library.LogEvent('level_start', { 'forest' }) library.LogEvent('app_open', {})");
        // pcall returns false as its first value when the call raises a Lua error, so calling
        // LogEvent with no event name must fail.
        assertFalse(app.lua("return pcall(library.LogEvent)").arg1().toboolean());
        // The keys appear sorted because the stub sorts them. The number 3 and the string '42'
        // both come out as doubles, only 'forest' is quoted, and array index 1 becomes the key
        // 1.0.
        assertEquals(List.of("logEvent level_end {level=3.0, name=\"forest\", score=42.0, won=true}",
                "logEvent level_start {1.0=\"forest\"}", "logEvent app_open {}"), CoronaApp.log("FA"));
    }

    @Test
    public void setUserPropertiesSetsThePropertyAndAValueIsRequired() throws Exception {
        CoronaApp app = new CoronaApp();
        app.lua("library.SetUserProperties('favorite_level', 'forest')");
        // Leaving out the value must raise an error, so pcall gives false and nothing is logged
        // for this call.
        assertFalse(app.lua("return pcall(library.SetUserProperties, 'favorite_level')").arg1().toboolean());
        assertEquals(List.of("setUserProperty favorite_level=\"forest\""), CoronaApp.log("FA"));
    }
}
