/*
 * Drives showBanner, showTopBanner and hideBanner through Lua and inspects the activity's overlay.
 * Each banner is expected as the first child of a RelativeLayout container added to the overlay,
 * with the bottom banner's container first. The AdView stub reports a load by posting to the main
 * looper, so a banner can only turn visible after idle() runs that looper. Pausing and resuming
 * are checked through the AdView log lines.
 */
package plugin.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {
    /**
     * Takes the first child of the overlay's child at index container. A different layout fails
     * with a ClassCastException.
     */
    private static AdView adView(FrameLayout overlay, int container) {
        return (AdView) ((RelativeLayout) overlay.getChildAt(container)).getChildAt(0);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showBannerAndShowTopBannerAttachAnAdViewThatShowsOnceLoaded() throws Exception {
        CoronaApp app = new CoronaApp();
        // narg() of 0 means the call returned no Lua values.
        assertEquals(0, app.lua("return library.showBanner()").narg());
        assertEquals(0, app.lua("return library.showTopBanner()").narg());
        FrameLayout overlay = app.activity.getOverlayView();
        assertEquals(2, overlay.getChildCount());
        AdView bottom = adView(overlay, 0);
        AdView top = adView(overlay, 1);
        assertEquals(RelativeLayout.TRUE,
                ((RelativeLayout.LayoutParams) bottom.getLayoutParams()).getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
        assertEquals(RelativeLayout.TRUE,
                ((RelativeLayout.LayoutParams) top.getLayoutParams()).getRule(RelativeLayout.ALIGN_PARENT_TOP));
        // Both banners are still invisible here because the posted onAdLoaded has not run yet.
        assertEquals(View.INVISIBLE, bottom.getVisibility());
        assertEquals(View.INVISIBLE, top.getVisibility());
        idle();
        assertEquals(View.VISIBLE, bottom.getVisibility());
        assertEquals(View.VISIBLE, top.getVisibility());
    }

    @Test
    public void hideBannerHidesBothUntilAShowAndABannerHiddenBeforeItLoadsStaysHidden() throws Exception {
        CoronaApp app = new CoronaApp();
        FrameLayout overlay = app.activity.getOverlayView();
        // Hiding before the load lands must win: even after idle() runs the load callback, the
        // bottom banner stays invisible.
        assertEquals(0, app.lua("library.showBanner() return library.hideBanner()").narg());
        idle();
        AdView bottom = adView(overlay, 0);
        assertEquals(View.INVISIBLE, bottom.getVisibility());
        app.lua("library.showTopBanner()");
        idle();
        app.lua("library.hideBanner()");
        assertEquals(View.INVISIBLE, bottom.getVisibility());
        assertEquals(View.INVISIBLE, adView(overlay, 1).getVisibility());
        app.lua("library.showBanner()");
        // A second show needs no idle(), since the ad has already loaded. It reuses the same
        // AdView and adds no container, so the overlay still holds two.
        assertEquals(View.VISIBLE, bottom.getVisibility());
        assertSame(bottom, adView(overlay, 0));
        assertEquals(2, overlay.getChildCount());
    }

    @Test
    public void pausingAndResumingTheAppPausesAndResumesBothBanners() throws Exception {
        CoronaApp app = new CoronaApp();
        app.lua("library.showBanner() library.showTopBanner()");
        app.controller.pause();
        app.controller.resume();
        // subList(2, 6) skips the first two AdView lines, which are logged before the pause. Each
        // banner then logs one pause and one resume, in that order.
        assertEquals(List.of("pause YOUR_ADMOB_BANNER_UNIT_ID", "pause YOUR_ADMOB_BANNER_UNIT_ID",
                "resume YOUR_ADMOB_BANNER_UNIT_ID", "resume YOUR_ADMOB_BANNER_UNIT_ID"),
                CoronaApp.log("AdView").subList(2, 6));
    }

    @Test
    public void onExitTheContainersAreDroppedSoALaterShowAttachesANewOne() throws Exception {
        CoronaApp first = new CoronaApp();
        first.lua("library.showBanner()");
        // Destroying sets CoronaEnvironment's activity to null. Creating the second app makes that
        // second activity the current one.
        first.controller.pause().stop().destroy();
        CoronaApp second = new CoronaApp();
        // The show runs in the first app's Lua state but must attach to the second activity's
        // overlay, giving it exactly one container.
        first.lua("library.showBanner()");
        assertEquals(1, second.activity.getOverlayView().getChildCount());
    }
}
