/*
 * Starts the registration services directly under Robolectric and checks the device and push-token
 * records the stub backend received. The activation id file and the push token are read back first
 * so the records can be compared with them. A device record needs the activation id, and a
 * push-token record also needs a signed-in account.
 */
package com.evrovex.util;

import android.app.Service;
import android.content.Intent;

import com.evrovex.ArotApplication;
import com.evrovex.StubBackend;
import com.evrovex.ui.home.HomeActivity;
import com.google.gson.JsonObject;
import com.pushwoosh.PushManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** After log in the device and its push token are registered at the backend. */
@RunWith(RobolectricTestRunner.class)
public class RegisterDeviceIntentServiceTest {

    @Rule
    public StubBackend backend = new StubBackend();

    private final ArotApplication app = (ArotApplication) RuntimeEnvironment.getApplication();

    private void run(Class<? extends Service> service, Intent intent) {
        // The intent may be null, as the second test passes. The wait lets the service finish off
        // the test thread before any records are read.
        final Service started = Robolectric.buildService(service, intent).create().startCommand(0, 1).get();
        StubBackend.waitFor(() -> shadowOf(started).isStoppedBySelf());
    }

    /**
     * Pops started services until one of the given class appears; others are discarded, and an
     * empty queue fails the test.
     */
    private Intent nextStarted(Class<?> service) {
        Intent next;
        while ((next = shadowOf(app).getNextStartedService()) != null) {
            if (next.getComponent().getClassName().equals(service.getName())) {
                return next;
            }
        }
        throw new AssertionError(service.getSimpleName() + " was not started");
    }

    @Test
    public void logInRegistersTheDeviceAndItsPushToken() {
        // A first start leaves the activation id and, once home has opened, the push registration.
        run(AppActivationTrackingService.class, null);
        Robolectric.buildActivity(HomeActivity.class).setup().pause().stop();
        String uuid = FileUtil.readFile(app, "arot_uuid");
        String token = PushManager.getPushToken(app);

        PushServiceTest.logIn("+8801711111111", "secret123");
        // Logging in starts RegisterDeviceIntentService, and running it with that very intent
        // keeps whatever extras login put on it.
        run(RegisterDeviceIntentService.class, nextStarted(RegisterDeviceIntentService.class));

        List<JsonObject> devices = backend.server.records("devices");
        assertEquals(1, devices.size());
        assertEquals(uuid, devices.get(0).get("id").getAsString());
        assertEquals(token, devices.get(0).getAsJsonObject("attributes").get("token").getAsString());
        JsonObject account = backend.server.records("push-tokens").get(0);
        // The id of the account logged in with +8801711111111.
        assertEquals("7f3c2a10-0001-4000-8000-000000000001", account.get("id").getAsString());
        assertEquals(token, account.getAsJsonObject("attributes").getAsJsonObject("parameters").get("androidPushToken").getAsString());
    }

    @Test
    public void withoutActivationIdNothingIsSentAndSignedOutOnlyTheDevice() {
        // Gives the device a push token while the arot_uuid file is still absent.
        PushManager.registerForPushNotifications(app);
        run(RegisterDeviceIntentService.class, null);
        assertTrue(backend.server.records("devices").isEmpty());

        FileUtil.writeFile(app, "arot_uuid", "3b0c7f4e-0000-4000-8000-00000000000a");
        run(RegisterDeviceIntentService.class, null);
        assertEquals(1, backend.server.records("devices").size());
        assertTrue(backend.server.records("push-tokens").isEmpty());
    }
}
