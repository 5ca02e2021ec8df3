/*
 * Checks the coach marks that home lays over its window: which heading appears after which step,
 * and that none comes back on a later start. spotlights() finds the marks as SpotlightView
 * children of the decor view and reads each one's first child as its heading. tapAway() touches
 * the top-most decor child and waits until no mark is left. viewAnAd() opens the first grid item
 * and runs the detail screen through its whole lifecycle before returning to home.
 */
package com.evrovex.ui.home;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrovex.R;
import com.evrovex.StubBackend;
import com.evrovex.ui.addetail.AdDetailActivity;
import com.evrovex.ui.common.spotlight.SpotlightView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.evrovex.ui.home.HomeJobsTest.home;
import static com.evrovex.ui.launch.Launcher.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The coach marks on home, each shown once: post an ad (first ads), search (first ad viewed), categories (third). */
@RunWith(RobolectricTestRunner.class)
public class SpotlightTest {

    @Rule
    public StubBackend backend = new StubBackend();

    /** The headings of the coach marks over the screen. */
    static List<String> spotlights(HomeActivity home) {
        List<String> headings = new ArrayList<>();
        ViewGroup decor = (ViewGroup) home.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof SpotlightView) {
                // Relies on each mark's first child being the heading TextView; any other layout
                // throws ClassCastException here.
                headings.add(((TextView) ((ViewGroup) decor.getChildAt(i)).getChildAt(0)).getText().toString());
            }
        }
        return headings;
    }

    /** The user taps the coach mark away. */
    static void tapAway(HomeActivity home) {
        ViewGroup decor = (ViewGroup) home.getWindow().getDecorView();
        // The last child of the decor view is the one drawn on top.
        View mark = decor.getChildAt(decor.getChildCount() - 1);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same time and point, (10, 10), make a tap.
        mark.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        mark.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        until(() -> spotlights(home).isEmpty());
    }

    /** The user opens the first ad of the grid and comes back. */
    static void viewAnAd(HomeActivity home) {
        ((RecyclerView) home.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(AdDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The detail activity is built from the intent home started and torn down at once; the
        // until that follows runs home's queued work.
        Robolectric.buildActivity(AdDetailActivity.class, intent).setup().pause().stop().destroy();
        until(() -> true);
    }

    @Test
    public void eachCoachMarkShowsOnce() throws Exception {
        HomeActivity home = home(backend);
        until(() -> spotlights(home).size() == 1);
        assertEquals("Post your ad here", spotlights(home).get(0));
        tapAway(home);

        viewAnAd(home);
        assertEquals("Search for ads", spotlights(home).get(0));
        tapAway(home);
        viewAnAd(home);
        // The second viewed ad shows no mark, because the categories mark waits for the third.
        assertTrue(spotlights(home).isEmpty());
        viewAnAd(home);
        assertEquals("Browse by category", spotlights(home).get(0));
        tapAway(home);

        // Shown once each: the next start shows none.
        HomeActivity again = home(backend);
        // On a fresh start a viewed ad shows no mark, so what was already shown is remembered
        // beyond one activity instance.
        viewAnAd(again);
        assertTrue(spotlights(again).isEmpty());
    }
}
