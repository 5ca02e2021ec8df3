/*
 * Checks what the profile edit, new-phone verification and password change screens refuse, reusing
 * AccountJobsTest's helpers to reach each screen from a logged-in home. Each test builds the
 * screen with Robolectric from the intent home recorded, types bad input and submits. It then
 * reads the TextInputLayout error, the snackbar text or the finishing state, and it reads the
 * account back with a plain GET to show that the stored values did not change.
 */
package com.evrovex.ui.profile;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.widget.TextView;

import com.evrovex.R;
import com.evrovex.StubBackend;
import com.evrovex.ui.editpassword.EditPasswordActivity;
import com.evrovex.ui.editprofile.EditProfileActivity;
import com.evrovex.ui.home.HomeActivity;
import com.evrovex.ui.verifynewphone.VerifyNewPhoneActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.evrovex.ui.profile.AccountJobsTest.get;
import static com.evrovex.ui.profile.AccountJobsTest.loggedInHome;
import static com.evrovex.ui.profile.AccountJobsTest.menu;
import static com.evrovex.ui.profile.AccountJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the account jobs rest on: what is refused, and what the user is shown then. */
@RunWith(RobolectricTestRunner.class)
public class AccountErrorsTest {

    /**
     * A new rule per test, since JUnit creates the test class anew for each method.
     */
    @Rule
    public StubBackend backend = new StubBackend();

    static CharSequence error(Activity a, int layoutId) {
        // Returns null when the layout shows no error, which lets a test assert that an earlier
        // error was cleared.
        return ((TextInputLayout) a.findViewById(layoutId)).getError();
    }

    static String snackbar(Activity a) {
        // Searches the whole decor view for the snackbar's text view and returns null while no
        // snackbar is shown.
        TextView text = a.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /** A tap, then what it posted (ButterKnife takes no second tap until its post has run). */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling the main looper runs the posted work, so a later click on the same button is
        // accepted.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void emptyNameIsRefusedAndNothingIsSaved() throws Exception {
        HomeActivity home = loggedInHome();
        menu(home, R.id.profile_edit);
        Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class, intent).setup().get();
        type(edit, R.id.nameEditText, "");
        edit.findViewById(R.id.saveButton).performClick();
        // An empty name must put error_invalid_name on the name layout, keep the screen open and
        // leave the stored ownerName as seeded.
        assertEquals(edit.getString(R.string.error_invalid_name), error(edit, R.id.nameLayout));
        assertFalse(edit.isFinishing());
        assertTrue(get(backend, AccountJobsTest.ACCOUNT).contains("\"ownerName\":\"Rahim Uddin\""));
    }

    @Test
    public void wrongCodeShowsItsErrorAndKeepsThePhone() throws Exception {
        HomeActivity home = loggedInHome();
        // Started through the screen's start method, which skips the edit-phone screen.
        VerifyNewPhoneActivity.start(home, AccountJobsTest.NEW_PHONE);
        VerifyNewPhoneActivity verify = Robolectric.buildActivity(VerifyNewPhoneActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        type(verify, R.id.verification_code_edit_text, "0000");
        verify.findViewById(R.id.verify_account_button).performClick();
        // The refusal arrives asynchronously as a snackbar, so its text is polled.
        StubBackend.waitFor(() -> "Incorrect verification code".equals(snackbar(verify)));
        assertFalse(verify.isFinishing());
        // The stored ownerPhone still holds the old number after the refused code.
        assertTrue(get(backend, AccountJobsTest.ACCOUNT).contains("\"ownerPhone\":\"+8801711111111\""));
    }

    @Test
    public void passwordMustMatchFollowTheRulesAndTheOldOneIsChecked() {
        HomeActivity home = loggedInHome();
        menu(home, R.id.password_edit);
        EditPasswordActivity edit = Robolectric.buildActivity(EditPasswordActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        type(edit, R.id.current_password, "secret123");
        type(edit, R.id.new_password, "newpass789");
        type(edit, R.id.confirm_password, "newpass788");
        click(edit, R.id.password_submit);
        // The new password and its confirmation differ in one character, and the mismatch error is
        // set on the new password's layout, not on the confirmation's.
        assertEquals(edit.getString(R.string.error_invalid_new_password), error(edit, R.id.new_password_layout));

        type(edit, R.id.confirm_password, "abc");
        click(edit, R.id.password_submit);
        // With the three-character confirmation abc, the new password's error is cleared and the
        // confirmation's layout gets error_field_required instead.
        assertNull(error(edit, R.id.new_password_layout));
        assertEquals(edit.getString(R.string.error_field_required), error(edit, R.id.confirm_password_layout));

        type(edit, R.id.current_password, "wrongpass1");
        type(edit, R.id.confirm_password, "newpass789");
        // With matching new passwords and a wrong current password, the input passes the screen's
        // own checks and is sent to the server.
        click(edit, R.id.password_submit);
        StubBackend.waitFor(() -> edit.getString(R.string.error_response_validation).equals(snackbar(edit)));
        // The server's refusal shows error_response_validation in a snackbar and also puts
        // error_field_required on the current password layout.
        assertEquals(edit.getString(R.string.error_field_required), error(edit, R.id.current_password_layout));
        assertFalse(edit.isFinishing());
    }
}
