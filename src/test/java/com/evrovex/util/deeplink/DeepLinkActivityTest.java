package com.evrovex.util.deeplink;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evrovex.StubBackend;
import com.evrovex.R;
import com.evrovex.api.model.Ad;
import com.evrovex.ui.addetail.AdDetailActivity;
import com.evrovex.ui.createaccount.CreateAccountActivity;
import com.evrovex.ui.home.HomeActivity;
import com.evrovex.ui.login.LoginActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** evrovex:// links reach DeepLinkActivity, which opens the screen the route names. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkActivityTest {

    @Rule
    public StubBackend backend = new StubBackend();

    private Activity link;

    /**
     * LocalBroadcastManager is one per process and keeps the first application it saw; each test here has a new
     * application, so the manager is dropped before the first and after each test.
     */
    @BeforeClass
    public static void dropLocalBroadcastManager() throws Exception {
        // mInstance is the static singleton field, so it is set on a null target; the next
        // getInstance call then builds a manager for the current application.
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void tearDown() throws Exception {
        dropLocalBroadcastManager();
    }

    private Intent open(String uri) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        assertEquals(DeepLinkActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(view, 0).activityInfo.name);
        link = Robolectric.buildActivity(DeepLinkActivity.class, view).setup().get();
        // Work that DeepLinkActivity posts to the main looper runs before its finishing is
        // checked.
        shadowOf(getMainLooper()).idle();
        assertTrue(link.isFinishing());
        return shadowOf(link).getNextStartedActivity();
    }

    @Test
    public void categoryLinkOpensHomeFiltered() {
        // Path segment 2 reaches home as the id extra; the q and sort query parameters narrow the
        // list, which the backend's data leaves at one ad.
        Intent home = open("evrovex://cat/2?q=Honda&sort=asc");
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("2", home.getStringExtra("id"));

        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        final RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recyclerView);
        // Waits until the grid has bound a row showing its title, since the list loads off the
        // test thread.
        StubBackend.waitFor(() -> grid.getChildCount() > 0 && grid.getChildAt(0).findViewById(R.id.title) != null);
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals("Honda CBR 150R 2019", ((TextView) grid.getChildAt(0).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void eachRouteOpensTheScreenItNames() {
        assertEquals(HomeActivity.class.getName(), open("evrovex://home").getComponent().getClassName());
        Intent signUp = open("evrovex://signup");
        assertEquals(CreateAccountActivity.class.getName(), signUp.getComponent().getClassName());
        assertTrue(signUp.getBooleanExtra("is_deep_link_flag", false));

        // Posting an ad asks a signed-out user to log in first.
        Intent post = open("evrovex://adsubmit");
        // These routes come back as an action for HomeActivity to act on: ad_create here,
        // ad_details below.
        assertEquals("ad_create", post.getAction());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, post).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        Intent adLink = open("evrovex://ad/1001");
        assertEquals("ad_details", adLink.getAction());
        final HomeActivity adHome = Robolectric.buildActivity(HomeActivity.class, adLink).setup().get();
        StubBackend.waitFor(() -> hasStarted(adHome, AdDetailActivity.class));
        // startedDetail was set by hasStarted when the detail start was found; the ad travels
        // wrapped by Parceler under the extra "ad".
        Ad ad = Parcels.unwrap(startedDetail.getParcelableExtra("ad"));
        assertEquals("Honda CBR 150R 2019", ad.getTitle());
    }

    /**
     * Holds the AdDetailActivity intent that hasStarted found, since the waitFor lambda can return
     * only a boolean.
     */
    private Intent startedDetail;

    /**
     * Each call pops started activities until one for the given screen appears. Entries before it
     * are discarded, so a later call never sees them again.
     */
    private boolean hasStarted(Activity activity, Class<?> screen) {
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            if (next.getComponent().getClassName().equals(screen.getName())) {
                startedDetail = next;
                return true;
            }
        }
        return false;
    }

    @Test
    public void unknownRouteOpensNothing() {
        // An unknown route still finishes DeepLinkActivity, which open asserts, but starts
        // nothing.
        assertNull(open("evrovex://nowhere/5"));
    }
}
