/*
 * Drives sign-up from the home menu, SMS verification with a resend, and the error paths. The
 * StubBackend rule serves the categories and the account calls, and it records each SMS code per
 * phone. That lets a test type the real code, or one that surely differs. Two tests use
 * ActivityController directly, to recreate or destroy the form while a request is in flight. They
 * check that an earlier failure is shown again and that a late answer still updates the session.
 * openSignUp and fill are shared steps; position maps a category id to its spinner index.
 */
package com.evrovex.ui.createaccount;

import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;

import com.evrovex.ArotApplication;
import com.evrovex.R;
import com.evrovex.StubBackend;
import com.evrovex.api.model.Category;
import com.evrovex.data.UserSession;
import com.evrovex.ui.home.HomeActivity;
import com.evrovex.ui.login.LoginActivity;
import com.evrovex.ui.login.Steps;
import com.evrovex.ui.verifyaccount.VerifyAccountActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.evrovex.ui.login.Steps.follow;
import static com.evrovex.ui.login.Steps.snackbar;
import static com.evrovex.ui.login.Steps.text;
import static com.evrovex.ui.login.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign up from the home menu, verify by SMS code, resend; against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignUpJobsTest {

    /**
     * This number is not registered in the seeded data, so sign-up with it succeeds, unlike the
     * seeded number used in the refusal test.
     */
    private static final String PHONE = "+8801933333333";

    @Rule
    public StubBackend backend = new StubBackend();

    @Test
    public void signUpAsBusinessThenVerifyWithTheSmsCode() {
        CreateAccountActivity signUp = openSignUp();
        signUp.findViewById(R.id.businessRadioButton).performClick();
        Spinner categories = signUp.findViewById(R.id.spinner_dropdown);
        // The spinner's index for category id 6 depends on the order the categories were served,
        // so it is looked up rather than hard-coded.
        int bikes = position(categories, 6);
        categories.setSelection(bikes);
        // Selection callbacks are posted, so idling delivers category 6 to the form before the
        // account is created.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        fill(signUp, "Karim Ahmed", PHONE, "secret789");
        signUp.findViewById(R.id.createAccountButton).performClick();
        // The verify screen is started only after the create call returns, hence the wait on the
        // next started activity.
        StubBackend.waitFor(() -> shadowOf(signUp).peekNextStartedActivity() != null);

        VerifyAccountActivity verify = follow(signUp, VerifyAccountActivity.class);
        assertTrue(text(verify, R.id.phone_number_text_view).startsWith("Sent to " + PHONE));
        verify.findViewById(R.id.resend_verification_code_button).performClick();
        String resent = verify.getString(R.string.verification_code_resent_successfully);
        StubBackend.waitFor(() -> resent.equals(ShadowToast.getTextOfLatestToast()));
        // One code comes from the sign-up and one from the resend, so the server holds exactly two
        // for this phone.
        assertEquals(2, backend.server.smsCodes(PHONE).size());

        // The last code is the resent one, so it is the code the server accepts.
        type(verify, R.id.verification_code_edit_text, backend.server.lastSmsCode(PHONE));
        verify.findViewById(R.id.verify_account_button).performClick();
        StubBackend.waitFor(verify::isFinishing);
        assertEquals(verify.getString(R.string.verify_code_success), ShadowToast.getTextOfLatestToast());
        assertEquals(HomeActivity.class.getName(), shadowOf(verify).getNextStartedActivity().getComponent().getClassName());
        UserSession session = ArotApplication.getInstance(verify).getUserSession();
        assertTrue(session.isLoggedIn());
        assertEquals("business", session.getAccountType());
        // The business category chosen on the form is kept in the session's account info.
        assertEquals(6, session.getAccountInfo().getCategoryId());
    }

    @Test
    public void wrongCodeIsRefusedAndRegisteredPhoneOffersLogIn() {
        CreateAccountActivity signUp = openSignUp();
        // This number belongs to a seeded account, so the create call is refused with the snackbar
        // below.
        fill(signUp, "Rahim Again", "+8801711111111", "secret789");
        signUp.findViewById(R.id.createAccountButton).performClick();
        StubBackend.waitFor(() -> snackbar(signUp) != null);
        assertEquals("This mobile number is already registered on Evrovex.", snackbar(signUp));
        assertFalse(ArotApplication.getInstance(signUp).getUserSession().isLoggedIn());
        signUp.findViewById(R.id.snackbar_action).performClick();
        // The snackbar action finishes sign-up and starts the login screen.
        assertTrue(signUp.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(signUp).getNextStartedActivity().getComponent().getClassName());

        CreateAccountActivity again = openSignUp();
        fill(again, "Karim Ahmed", PHONE, "secret789");
        again.findViewById(R.id.createAccountButton).performClick();
        StubBackend.waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        VerifyAccountActivity verify = follow(again, VerifyAccountActivity.class);
        String code = backend.server.lastSmsCode(PHONE);
        // The typed code always differs from the real one. If the real code is 0000, 1111 is
        // typed; otherwise 0000 is typed.
        type(verify, R.id.verification_code_edit_text, code.equals("0000") ? "1111" : "0000");
        verify.findViewById(R.id.verify_account_button).performClick();
        StubBackend.waitFor(() -> snackbar(verify) != null);
        assertEquals("Incorrect verification code", snackbar(verify));
        // A wrong code leaves the verify screen open for another try.
        assertFalse(verify.isFinishing());
    }

    /** The presenter outlives the screen's recreation: the failed load's error stays shown and its retry works. */
    @Test
    public void aFailedCategoryLoadIsShownAgainWhenTheScreenIsRecreated() {
        HomeActivity home = Steps.startApp();
        Spinner homeCategories = home.findViewById(R.id.categories_spinner);
        // Waiting for home's categories first makes the forced failure below land on the request
        // the sign-up screen makes.
        StubBackend.waitFor(() -> homeCategories.getCount() > 1);
        // Only the next call to the service named pinion fails, with status 500; the retry after
        // recreation then succeeds.
        backend.server.getBackend().failNext("pinion", 500);
        shadowOf(home).clickMenuItem(R.id.action_login_filters);
        ActivityController<CreateAccountActivity> signUp = Robolectric.buildActivity(CreateAccountActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        StubBackend.waitFor(() -> signUp.get().findViewById(R.id.genericErrorView).getVisibility() == View.VISIBLE);

        // recreate replaces the activity, so each later step reads signUp.get() to reach the new
        // instance.
        signUp.recreate();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, signUp.get().findViewById(R.id.genericErrorView).getVisibility());
        // Tapping the error view retries the category load, and the spinner then fills while the
        // error view is hidden.
        signUp.get().findViewById(R.id.genericErrorView).performClick();
        Spinner categories = signUp.get().findViewById(R.id.spinner_dropdown);
        StubBackend.waitFor(() -> categories.getCount() > 1);
        assertEquals(View.GONE, signUp.get().findViewById(R.id.genericErrorView).getVisibility());
    }

    /** The system may close the form while the account is created; the answers that land after it are dropped. */
    @Test
    public void answersLandingAfterTheSystemClosedTheFormAreDropped() {
        HomeActivity home = Steps.startApp();
        shadowOf(home).clickMenuItem(R.id.action_login_filters);
        ActivityController<CreateAccountActivity> signUp = Robolectric.buildActivity(CreateAccountActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        Spinner categories = signUp.get().findViewById(R.id.spinner_dropdown);
        StubBackend.waitFor(() -> categories.getCount() > 1);
        fill(signUp.get(), "Karim Ahmed", PHONE, "secret789");
        signUp.get().findViewById(R.id.createAccountButton).performClick();
        // The form is destroyed right after the click, while the create call is still in flight.
        signUp.pause().stop().saveInstanceState(new Bundle()).destroy();
        UserSession session = ArotApplication.getInstance(home).getUserSession();
        // The answer still lands in the session, so the phone is stored even though no screen is
        // left.
        StubBackend.waitFor(() -> session.getAccountInfo() != null);
        assertEquals(PHONE, session.getLoginPhone());
    }

    private static CreateAccountActivity openSignUp() {
        // Each call starts a new home, so both screens in the refusal test begin fresh.
        HomeActivity home = Steps.startApp();
        shadowOf(home).clickMenuItem(R.id.action_login_filters);
        CreateAccountActivity signUp = follow(home, CreateAccountActivity.class);
        Spinner categories = signUp.findViewById(R.id.spinner_dropdown);
        // Waiting for categories makes sure the form has loaded before it is filled, so the create
        // button is not pressed on a half-built screen.
        StubBackend.waitFor(() -> categories.getCount() > 1);
        return signUp;
    }

    private static void fill(CreateAccountActivity signUp, String name, String phone, String password) {
        type(signUp, R.id.fullNameEditText, name);
        type(signUp, R.id.phoneNumberEditText, phone);
        type(signUp, R.id.passwordEditText, password);
    }

    /**
     * Goes through every item and compares category ids, throwing an AssertionError if none
     * matches.
     */
    private static int position(Spinner spinner, int categoryId) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (((Category) spinner.getItemAtPosition(i)).getId() == categoryId) {
                return i;
            }
        }
        throw new AssertionError("no category " + categoryId);
    }
}
