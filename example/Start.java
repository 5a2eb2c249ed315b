import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ansca.corona.CoronaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Does a device's part: starts CoronaActivity with a main.lua (the system property "main", example/main.lua by
 * default), writes the Android log to standard output, then pauses, resumes and closes the activity.
 * Run: mvn -q test -Dtest=Start -Dmain=example/main.lua
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() {
        ShadowLog.stream = System.out;
        Intent intent = new Intent().putExtra(CoronaActivity.EXTRA_MAIN, System.getProperty("main", "example/main.lua"));
        ActivityController<CoronaActivity> app = Robolectric.buildActivity(CoronaActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        app.pause().resume().pause().stop().destroy();
    }
}
