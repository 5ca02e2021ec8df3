package com.evrovex;

import android.os.Looper;

import com.evrovex.stub.server.StubServer;

import org.junit.rules.ExternalResource;

import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in on a free loopback port for one test and points the app's host
 * setting at it; {@link #waitFor} runs the main looper until the app's network callbacks land.
 */
public class StubBackend extends ExternalResource {

    public StubServer server;

    @Override
    protected void before() throws Throwable {
        server = new StubServer().start(0);
        System.setProperty(ArotApplication.HOST_PROPERTY, "127.0.0.1:" + server.getPort());
    }

    @Override
    protected void after() {
        // Runs what the test left posted (ButterKnife re-enables clicks by a post; a dropped post
        // would swallow the next test's first click).
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty(ArotApplication.HOST_PROPERTY);
        server.stop();
    }

    /** Runs the main looper until the condition holds, failing after thirty seconds. */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 30000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    fail("condition not met in time");
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
