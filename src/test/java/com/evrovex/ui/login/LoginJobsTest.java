/*
 * Logs in and out from home's menu against the rule's backend, checking the menu items, toasts,
 * session and the requests sent after login. Steps supplies the screen-level actions: follow()
 * builds the activity a click started, logIn() fills in and submits the form, and snackbar() and
 * error() read what the form shows. menu() idles the main looper before reading the options menu,
 * so visibility changes made after a session update are in place.
 */
package com.evrovex.ui.login;

import android.view.Menu;

import com.evrovex.ArotApplication;
import com.evrovex.R;
import com.evrovex.StubBackend;
import com.evrovex.data.UserSession;
import com.evrovex.ui.home.HomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.evrovex.ui.login.Steps.error;
import static com.evrovex.ui.login.Steps.follow;
import static com.evrovex.ui.login.Steps.logIn;
import static com.evrovex.ui.login.Steps.snackbar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in and log out from the home menu, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    @Rule
    public StubBackend backend = new StubBackend();

    @Test
    public void logInFromHomeMenuRegistersDeviceThenLogOut() {
        HomeActivity home = Steps.startApp();
        assertTrue(menu(home).findItem(R.id.action_login).isVisible());
        shadowOf(home).clickMenuItem(R.id.action_login);
        LoginActivity login = follow(home, LoginActivity.class);
        // The assertions below show that the backend maps this account to numeric user id 101.
        logIn(login, "+8801711111111", "secret123");
        assertTrue(login.isFinishing());
        assertEquals(login.getString(R.string.success_login), ShadowToast.getTextOfLatestToast());
        UserSession session = ArotApplication.getInstance(home).getUserSession();
        assertTrue(session.isLoggedIn());
        assertEquals(101, session.getNumericUserId());
        assertTrue(menu(home).findItem(R.id.action_logout).isVisible());
        assertFalse(menu(home).findItem(R.id.action_login).isVisible());

        // Runs the services that login started; the push-token upload lands later and is polled,
        // while the device registration is already recorded by the time it lands.
        Steps.runServices();
        StubBackend.waitFor(() -> backend.server.records("push-tokens").size() == 1);
        assertEquals(1, backend.server.records("devices").size());

        shadowOf(home).clickMenuItem(R.id.action_logout);
        assertEquals(home.getString(R.string.toast_logged_out), ShadowToast.getTextOfLatestToast());
        assertFalse(session.isLoggedIn());
        assertTrue(menu(home).findItem(R.id.action_login).isVisible());
    }

    @Test
    public void wrongPasswordShowsCredentialsErrorAndEmptyFieldItsFieldError() {
        HomeActivity home = Steps.startApp();
        shadowOf(home).clickMenuItem(R.id.action_login);
        LoginActivity login = follow(home, LoginActivity.class);
        // A wrong password keeps the login screen open and shows the credentials error on a
        // snackbar, with no session.
        logIn(login, "+8801711111111", "wrong-one");
        assertEquals(login.getString(R.string.error_credentials), snackbar(login));
        assertFalse(login.isFinishing());
        assertFalse(ArotApplication.getInstance(home).getUserSession().isLoggedIn());

        // An empty password is caught on the form itself: only the password field shows an error,
        // and the phone field's error stays null.
        logIn(login, "+8801711111111", "");
        assertEquals(login.getString(R.string.error_password), error(login, R.id.fragment_login_password_layout));
        assertNull(error(login, R.id.fragment_login_phone_number_layout));
    }

    private static Menu menu(HomeActivity home) {
        // Menu visibility is updated by queued work, so the looper is idled first.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return shadowOf(home).getOptionsMenu();
    }
}
