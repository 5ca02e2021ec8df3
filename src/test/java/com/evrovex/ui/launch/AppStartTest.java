/*
 * Follows the app from the splash: the tracking service it starts on a first run, the arot_uuid
 * file that a successful activation leaves, and the screen it opens next. runTrackingService()
 * takes the service intent the splash left with the application and drives that service by hand
 * until it stops itself. The backend's recorded events show what the service sent.
 */
package com.evrovex.ui.launch;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.evrovex.StubBackend;
import com.evrovex.ui.walkthrough.WalkThroughActivity;
import com.evrovex.util.AppActivationTrackingService;
import com.evrovex.util.FileUtil;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

import static com.evrovex.ui.launch.Launcher.next;
import static com.evrovex.ui.launch.Launcher.splash;
import static com.evrovex.ui.launch.Launcher.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** App start: splash, activation tracking on a first run, then the walkthrough or home. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Rule
    public StubBackend backend = new StubBackend();

    /** Runs the service the splash started, as the system would, until it stops itself. */
    private static void runTrackingService() {
        // getNextStartedService consumes the intent, so a later call sees only services started
        // afterwards; the last start in the failure test relies on this when it expects none.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(AppActivationTrackingService.class.getName(), service.getComponent().getClassName());
        AppActivationTrackingService tracking = Robolectric.buildService(AppActivationTrackingService.class, service)
                .create().startCommand(0, 1).get();
        until(() -> shadowOf(tracking).isStoppedBySelf());
    }

    @Test
    public void firstRunTracksActivationThenShowsTheWalkthrough() throws Exception {
        WelcomeActivity splash = splash();
        assertTrue(splash.getSupportFragmentManager().findFragmentByTag(WelcomeFragment.TAG).isVisible());
        // The splash opens nothing at once; next() waits out its delay.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        runTrackingService();

        List<JsonObject> events = backend.server.records("events");
        assertEquals(1, events.size());
        // The device id sent with the single event must equal the id kept in the arot_uuid file.
        String uuid = events.get(0).getAsJsonObject("attributes").get("device_id").getAsString();
        assertEquals(uuid, FileUtil.readFile(splash, "arot_uuid"));

        Activity walkthrough = next(splash, backend);
        assertEquals(WalkThroughActivity.class, walkthrough.getClass());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void failedTrackingWritesNoFileAndIsTriedAgainOnTheNextStart() throws Exception {
        // The backend fails the next request under the name "apple" with 503, so the first
        // tracking attempt fails.
        backend.server.getBackend().failNext("apple", 503);
        splash();
        runTrackingService();
        // A failed activation writes no file, and the next start tries again.
        assertFalse(FileUtil.fileExists(RuntimeEnvironment.getApplication(), "arot_uuid"));

        splash();
        runTrackingService();
        assertTrue(FileUtil.fileExists(RuntimeEnvironment.getApplication(), "arot_uuid"));
        // One event in total: the failed attempt left no record.
        assertEquals(1, backend.server.records("events").size());

        // Once tracked, a start sends nothing more.
        splash();
        // With the file present, the splash starts no service.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void aSplashRecreatedWhileWaitingOpensTheNextScreenOnce() {
        // setup() then recreate() leave two splash instances in turn, and the first one's pending
        // delay must not open a screen as well.
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
        controller.recreate();
        // Advances the main looper's clock three seconds, which the test expects to cover the
        // splash delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(WalkThroughActivity.class.getName(), next.getComponent().getClassName());
        // A second started activity would mean both instances opened the next screen.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
