package com.evrovex.ui.launch;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evrovex.ArotApplication;
import com.evrovex.R;
import com.evrovex.StubBackend;
import com.evrovex.ui.home.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The app started as its user starts it: from the launcher through the splash to the screen the splash opens. */
public class Launcher {

    /** The launcher's MAIN/LAUNCHER intent, resolved through the manifest, started as the splash. */
    public static WelcomeActivity splash() {
        // Glide's image loader is a process-wide singleton made for the first test's application;
        // a new app start gets its own, as Glide.tearDown (package-private) does.
        try {
            Field glide = Glide.class.getDeclaredField("glide");
            glide.setAccessible(true);
            glide.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String name = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0).activityInfo.name;
        launcher.setClassName(RuntimeEnvironment.getApplication(), name);
        return (WelcomeActivity) Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
    }

    /**
     * Builds the activity that was started last from this one (after its own delays ran). The stand-in
     * answers once the screen is laid out, as on a device, where the first frame comes before a network
     * answer (Robolectric runs queued answers between the lifecycle steps).
     */
    public static Activity next(Activity from, StubBackend backend) throws ClassNotFoundException {
        until(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        synchronized (backend != null ? backend.server.getBackend() : Launcher.class) {
            return Robolectric.buildActivity(type, intent).setup().get();
        }
    }

    /** A returning user (walkthrough done) starts the app: splash, then home with the first page of ads. */
    public static HomeActivity home() throws ClassNotFoundException {
        return home(null);
    }

    public static HomeActivity home(StubBackend backend) throws ClassNotFoundException {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean(ArotApplication.walkThroughKey(), true).commit();
        HomeActivity home = (HomeActivity) next(splash(), backend);
        RecyclerView grid = home.findViewById(R.id.recyclerView);
        until(() -> grid.getAdapter().getItemCount() > 1);
        return home;
    }

    /** Runs the main looper and its clock (delays, layouts, network answers) until the condition holds. */
    public static void until(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 30000;
        try {
            do {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(10);
            } while (System.currentTimeMillis() < end);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not met in time");
    }
}
