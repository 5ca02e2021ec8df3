/*
 * Drives the forgot-password flow through Robolectric activities, with the StubBackend rule
 * answering the app's requests. Each screen is reached with follow(...) from the activity the
 * previous screen started. Before that, waitFor polls until the request has finished and started
 * that activity, or has shown a snackbar. The first test reads the code the server recorded for
 * the SMS, sets a new password and checks that only the new one logs in. The second checks the
 * errors for an unrecognized number and for a wrong code.
 */
package com.evrovex.ui.forgotpassword;

import com.evrovex.ArotApplication;
import com.evrovex.R;
import com.evrovex.StubBackend;
import com.evrovex.ui.forgotpasswordverification.ForgotPasswordVerificationActivity;
import com.evrovex.ui.home.HomeActivity;
import com.evrovex.ui.login.LoginActivity;
import com.evrovex.ui.login.Steps;
import com.evrovex.ui.newpassword.NewPasswordActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.evrovex.ui.login.Steps.follow;
import static com.evrovex.ui.login.Steps.logIn;
import static com.evrovex.ui.login.Steps.snackbar;
import static com.evrovex.ui.login.Steps.text;
import static com.evrovex.ui.login.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Forgot password from the login screen: code by SMS, new password, log in with it; against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordJobsTest {

    /**
     * Sending a code to this number succeeds in both tests, unlike the number typed first in the
     * second test.
     */
    private static final String PHONE = "+8801822222222";

    /**
     * JUnit applies the rule around each test; backend.server is also read directly for the SMS
     * code it sent.
     */
    @Rule
    public StubBackend backend = new StubBackend();

    @Test
    public void codeByPhoneThenNewPasswordLogsInAndOldOneFails() {
        ForgotPasswordActivity forgot = openForgotPassword();
        type(forgot, R.id.phone_number_edittext, PHONE);
        forgot.findViewById(R.id.send).performClick();
        // The send is asynchronous, so the test waits for the next screen's intent before it
        // checks the toast.
        StubBackend.waitFor(() -> shadowOf(forgot).peekNextStartedActivity() != null);
        assertEquals("Verification code sent successfully", ShadowToast.getTextOfLatestToast());

        ForgotPasswordVerificationActivity verify = follow(forgot, ForgotPasswordVerificationActivity.class);
        assertTrue(text(verify, R.id.phone_number_edittext).startsWith("Sent to " + PHONE));
        // The code comes from the server's record of the last SMS to PHONE, so the test depends on
        // no fixed code.
        type(verify, R.id.verification_code_edittext, backend.server.lastSmsCode(PHONE));
        verify.findViewById(R.id.verify_account_button).performClick();
        StubBackend.waitFor(() -> shadowOf(verify).peekNextStartedActivity() != null);

        NewPasswordActivity newPassword = follow(verify, NewPasswordActivity.class);
        type(newPassword, R.id.new_password, "newsecret1");
        type(newPassword, R.id.confirm_password, "newsecret1");
        newPassword.findViewById(R.id.submit_btn).performClick();
        StubBackend.waitFor(() -> shadowOf(newPassword).peekNextStartedActivity() != null);
        assertEquals("New password settings successful", ShadowToast.getTextOfLatestToast());

        LoginActivity login = follow(newPassword, LoginActivity.class);
        // The old password must now be refused with the credentials error, shown in a snackbar,
        // while the login screen stays open.
        logIn(login, PHONE, "secret456");
        assertEquals(login.getString(R.string.error_credentials), snackbar(login));
        logIn(login, PHONE, "newsecret1");
        // A successful login finishes the login screen and leaves the application's session logged
        // in.
        assertTrue(login.isFinishing());
        assertTrue(ArotApplication.getInstance(login).getUserSession().isLoggedIn());
    }

    @Test
    public void unknownPhoneAndWrongCodeShowTheirErrors() {
        ForgotPasswordActivity forgot = openForgotPassword();
        type(forgot, R.id.phone_number_edittext, "+8801999999999");
        forgot.findViewById(R.id.send).performClick();
        // A refused number starts no activity, so the wait is on the snackbar instead.
        StubBackend.waitFor(() -> snackbar(forgot) != null);
        assertEquals("Phone number you entered doesn't exist", snackbar(forgot));

        type(forgot, R.id.phone_number_edittext, PHONE);
        forgot.findViewById(R.id.send).performClick();
        StubBackend.waitFor(() -> shadowOf(forgot).peekNextStartedActivity() != null);
        ForgotPasswordVerificationActivity verify = follow(forgot, ForgotPasswordVerificationActivity.class);
        // Picks a code that can't match: if the sent code is "0000" it types "1111", otherwise
        // "0000".
        type(verify, R.id.verification_code_edittext, backend.server.lastSmsCode(PHONE).equals("0000") ? "1111" : "0000");
        verify.findViewById(R.id.verify_account_button).performClick();
        StubBackend.waitFor(() -> snackbar(verify) != null);
        assertEquals("Incorrect verification code", snackbar(verify));
        // A wrong code keeps the verification screen open.
        assertFalse(verify.isFinishing());
    }

    /**
     * Reaches the screen as a user would: start the app on home, tap the login menu item, follow
     * to LoginActivity, then tap its forgot-password button.
     */
    private static ForgotPasswordActivity openForgotPassword() {
        HomeActivity home = Steps.startApp();
        shadowOf(home).clickMenuItem(R.id.action_login);
        LoginActivity login = follow(home, LoginActivity.class);
        login.findViewById(R.id.fragment_login_button_forgot_password).performClick();
        return follow(login, ForgotPasswordActivity.class);
    }
}
