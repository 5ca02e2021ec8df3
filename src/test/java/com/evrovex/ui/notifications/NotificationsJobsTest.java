/*
 * Drives the home screen's notifications tab against the StubBackend rule's server, polling the
 * main looper with Screens.until instead of sleeping. Each test opens home on tab index 3 and logs
 * in from the tab's onboarding, and most do so through notifications(), which also fixes the
 * expected list of three rows. The tests then check unread state through each row's selected flag,
 * which screen a tap starts, the toast for an ad deleted before the tap, a home destroyed before
 * its answer lands, and a failed first load that is recovered by retry.
 */
package com.evrovex.ui.notifications;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evrovex.ArotApplication;
import com.evrovex.R;
import com.evrovex.StubBackend;
import com.evrovex.ui.addetail.AdDetailActivity;
import com.evrovex.ui.home.HomeActivity;
import com.evrovex.ui.renewad.RenewAdActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.evrovex.ui.conversation.Screens.home;
import static com.evrovex.ui.conversation.Screens.logIn;
import static com.evrovex.ui.conversation.Screens.tab;
import static com.evrovex.ui.conversation.Screens.texts;
import static com.evrovex.ui.conversation.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The notifications tab of the seeded seller Rahim (101) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsJobsTest {

    /**
     * JUnit creates the test class anew for each test method, so every test gets its own rule
     * instance and reaches its server through backend.server.
     */
    @Rule
    public StubBackend backend = new StubBackend();

    /** Logs in from the tab's onboarding; the list is newest first: Pulsar extended, Galaxy approved (both unread), TV approved. */
    static RecyclerView notifications(HomeActivity home) {
        View tab = tab(home, NotificationsFragment.class);
        // A visible onboarding view proves the tab starts logged out, which the login form inside
        // R.id.loginLayout relies on.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.onboardingView).getVisibility());
        logIn(home, R.id.loginLayout, "+8801711111111", "secret123");
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        // Rows exist only once the load has answered and layout has run, so the count of three is
        // polled rather than asserted straight away.
        until(() -> list.getChildCount() == 3);
        return list;
    }

    @Test
    public void unreadAreMarkedAndOpeningOneMarksItReadAndOpensItsScreen() {
        HomeActivity home = home(3);
        RecyclerView list = notifications(home);
        assertTrue(texts(list.getChildAt(1)).contains("Your ad Samsung Galaxy S21 is now live."));
        // Selected stands for unread here: the two newest rows are unread and the oldest is read.
        assertTrue(list.getChildAt(0).isSelected() && list.getChildAt(1).isSelected());
        assertFalse(list.getChildAt(2).isSelected());

        list.getChildAt(1).performClick();
        // The mark-read answer is asynchronous, so the test waits for the row to lose its selected
        // state before it takes the started intent.
        until(() -> !list.getChildAt(1).isSelected());
        Intent ad = shadowOf(home).getNextStartedActivity();
        assertEquals(AdDetailActivity.class.getName(), ad.getComponent().getClassName());

        list.getChildAt(0).performClick();
        // peekNextStartedActivity polls without consuming the intent, which the next line then
        // takes.
        until(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent renew = shadowOf(home).getNextStartedActivity();
        assertEquals(RenewAdActivity.class.getName(), renew.getComponent().getClassName());
        // The renew screen receives the ad's id as a string extra under the key ad_id.
        assertEquals("1003", renew.getStringExtra("ad_id"));

        // Reloaded from the stand-in, the opened ones stay read.
        ViewPager pager = home.findViewById(R.id.view_pager);
        // Moving to page 0 and back to page 3 is used to reload the tab, so rows that stay
        // unselected show that the read state was kept by the server and not only by the adapter.
        pager.setCurrentItem(0);
        pager.setCurrentItem(3);
        until(() -> list.getChildCount() == 3 && !list.getChildAt(0).isSelected());
        assertFalse(list.getChildAt(1).isSelected());
    }

    @Test
    public void openingTheNotificationOfADeletedAdSaysSo() throws Exception {
        HomeActivity home = home(3);
        RecyclerView list = notifications(home);
        ArotApplication app = (ArotApplication) RuntimeEnvironment.getApplication();
        // Deletes the ad through the app's own API client with the logged-in session's header and
        // user id; execute() returns only when the call is done, so the ad is gone before the tap.
        app.getPigeonApi().deleteAd(app.getUserSession().getAuthorizationHeader(), app.getUserSession().getUserId(), "1004").execute();
        list.getChildAt(1).performClick();
        until(() -> "Your ad has been deleted.".equals(ShadowToast.getTextOfLatestToast()));
        // getNextStartedActivity returns null when no screen was started, and no screen may open
        // for a deleted ad.
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    /** The system may close home while a tapped notification's ad is looked up; the answer that lands after it is dropped. */
    @Test
    public void anAnswerLandingAfterTheSystemClosedHomeIsDropped() throws Exception {
        // Built here instead of through Screens.home so that the test keeps the ActivityController
        // it needs to pause, stop, save and destroy home.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        ((ViewPager) home.get().findViewById(R.id.view_pager)).setCurrentItem(3);
        RecyclerView list = notifications(home.get());
        ArotApplication app = (ArotApplication) RuntimeEnvironment.getApplication();
        app.getPigeonApi().deleteAd(app.getUserSession().getAuthorizationHeader(), app.getUserSession().getUserId(), "1004").execute();
        list.getChildAt(1).performClick();
        // Home is torn down right after the tap, so the answer to the lookup reaches a destroyed
        // activity.
        home.pause().stop().saveInstanceState(new Bundle()).destroy();
        // Pumps until for two seconds of wall time so the late answer gets handled, and the test
        // passes only if nothing thrown while handling it reaches here.
        for (long end = System.currentTimeMillis() + 2000; System.currentTimeMillis() < end; ) {
            until(() -> true);
        }
    }

    @Test
    public void aFailedLoadShowsTheErrorWhoseRetryLoads() {
        // Makes the server answer its next request matched as runner with a 500, so the first load
        // fails and the retry can succeed.
        backend.server.getBackend().failNext("runner", 500);
        HomeActivity home = home(3);
        // Logs in before fetching the tab so that the failing request is the tab's first load
        // after login.
        logIn(home, R.id.loginLayout, "+8801711111111", "secret123");
        View tab = tab(home, NotificationsFragment.class);
        until(() -> tab.findViewById(R.id.genericErrorView).getVisibility() == View.VISIBLE);
        tab.findViewById(R.id.buttonRetry).performClick();
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        until(() -> list.getChildCount() == 3);
        // The error view must hide again once the list has been shown.
        assertEquals(View.GONE, tab.findViewById(R.id.genericErrorView).getVisibility());
    }
}
