package com.evrovex.ui.login;

import android.app.Activity;
import android.app.IntentService;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;
import android.widget.TextView;

import com.evrovex.ArotApplication;
import com.evrovex.R;
import com.evrovex.StubBackend;
import com.evrovex.ui.home.HomeActivity;
import com.evrovex.ui.launch.Launcher;
import com.evrovex.ui.launch.WelcomeActivity;
import com.evrovex.util.FileUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Steps the account jobs' tests take as a user does: start the app, follow screens, type, read. */
public class Steps {

    /**
     * Starts the app from its launcher as a returning user (walkthrough seen): the splash's
     * activation tracking runs and stores the device id, then the splash opens home.
     */
    public static HomeActivity startApp() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean(ArotApplication.walkThroughKey(), true).commit();
        WelcomeActivity splash = Launcher.splash();
        runServices();
        StubBackend.waitFor(() -> FileUtil.fileExists(splash, "arot_uuid"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return follow(splash, HomeActivity.class);
    }

    /** Opens the screen the given one started last, as the system would. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen opened", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the services the app started, as the system would, and lets their work finish. */
    public static void runServices() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            try {
                Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
                if (IntentService.class.isAssignableFrom(type)) {
                    Robolectric.buildIntentService(type.asSubclass(IntentService.class), intent).create().startCommand(0, 1);
                } else {
                    Robolectric.buildService(type, intent).create().startCommand(0, 1);
                }
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Logs in on the login screen and waits until it closes or its progress ends. */
    public static void logIn(LoginActivity login, String phone, String password) {
        type(login, R.id.fragment_login_phone_number, phone);
        type(login, R.id.fragment_login_password, password);
        login.findViewById(R.id.fragment_login_button_login).performClick();
        StubBackend.waitFor(() -> login.isFinishing() || !login.findViewById(R.id.progress_bar).isShown());
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return String.valueOf(((TextView) activity.findViewById(id)).getText());
    }

    public static String error(Activity activity, int layoutId) {
        CharSequence error = ((TextInputLayout) activity.findViewById(layoutId)).getError();
        return error == null ? null : error.toString();
    }

    /** The text of the snackbar the screen shows, or null. */
    public static String snackbar(Activity activity) {
        TextView text = activity.findViewById(R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }
}
