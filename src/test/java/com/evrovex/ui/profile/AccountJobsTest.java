/*
 * Runs each job of the Me tab end to end: start the app through Launcher, select tab index 2, log
 * in on the login screen, open a screen from the account popup menu, fill it in, submit and wait
 * with StubBackend.waitFor. Robolectric records the screens an activity starts but does not launch
 * them, so each is built by hand from the recorded intent, and results are handed back with
 * receiveResult. Outcomes are checked three ways: views read through me(), the latest toast, and
 * the account JSON fetched by a plain GET of ACCOUNT. The static helpers here are also used by
 * AccountErrorsTest.
 */
package com.evrovex.ui.profile;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.GenericRequest;
import com.evrovex.R;
import com.evrovex.ArotApplication;
import com.evrovex.StubBackend;
import com.evrovex.api.ImagesApi;
import com.evrovex.ui.createaccount.CreateAccountActivity;
import com.evrovex.ui.deleteaccount.DeleteAccountActivity;
import com.evrovex.ui.editpassword.EditPasswordActivity;
import com.evrovex.ui.editphone.EditPhoneActivity;
import com.evrovex.ui.editprofile.EditProfileActivity;
import com.evrovex.ui.home.HomeActivity;
import com.evrovex.ui.launch.Launcher;
import com.evrovex.ui.login.LoginActivity;
import com.evrovex.ui.verifynewphone.VerifyNewPhoneActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab's jobs, run as a user does from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Path of the seeded account on the server; get() appends it to the base URL, and the tests
     * match JSON fragments in its answer.
     */
    static final String ACCOUNT = "/pigeon/v1/accounts/7f3c2a10-0001-4000-8000-000000000001";
    /**
     * The number that the change-phone tests move the account to; AccountErrorsTest uses it too.
     */
    static final String NEW_PHONE = "+8801933333333";

    /**
     * A new rule per test, since JUnit creates the test class anew for each method.
     */
    @Rule
    public StubBackend backend = new StubBackend();

    /** The app started from its launcher (walkthrough seen), then the Me tab tapped. */
    static HomeActivity home() {
        try {
            HomeActivity home = Launcher.home();
            ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(2).select();
            // Idling runs the tab switch so that the ProfileFragment has a view before me() looks
            // for it.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            return home;
        } catch (ClassNotFoundException e) {
            // Turns the launcher's checked exception into a test failure, so callers need no
            // throws clause.
            throw new AssertionError(e);
        }
    }

    /** Taps "log in" on the Me tab's onboarding and logs in on the login screen that opens. */
    static void logIn(HomeActivity home, String phone, String password) {
        me(home).findViewById(R.id.login).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Fails the test if the button opened a screen other than login; the login screen is then
        // built from the recorded intent.
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.fragment_login_phone_number)).setText(phone);
        ((EditText) login.findViewById(R.id.fragment_login_password)).setText(password);
        login.findViewById(R.id.fragment_login_button_login).performClick();
        // A finishing login screen only shows that login was accepted; the Me tab refreshes
        // afterwards, which loggedInHome waits for separately.
        StubBackend.waitFor(() -> login.isFinishing());
    }

    /** Taps the Me tab's edit button and picks one item of the account menu. */
    static void menu(HomeActivity home, int itemId) {
        me(home).findViewById(R.id.profile_edit_button).performClick();
        android.widget.PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's item listener with the chosen menu item, as a tap on that item would.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
    }

    /** Logs the seeded account in from home and waits for the Me tab to show it. */
    static HomeActivity loggedInHome() {
        HomeActivity home = home();
        logIn(home, "+8801711111111", "secret123");
        // The account's name in the Me tab shows that the tab has loaded the logged-in account.
        StubBackend.waitFor(() -> "Rahim Uddin".equals(text(me(home), R.id.name_text_view)));
        return home;
    }

    static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    /** What the stand-in answers to a plain GET of the path. */
    static String get(StubBackend backend, String path) throws Exception {
        java.util.Scanner in = new java.util.Scanner(new java.net.URL(backend.server.getBaseUrl() + path).openStream(), "UTF-8");
        // The \A delimiter makes Scanner return the whole response body as one token; next()
        // throws on an empty body.
        return in.useDelimiter("\\A").next();
    }

    /** The url of the image Glide has finished showing in the view, else "". */
    static String shownImage(View view) throws Exception {
        // Glide keeps its request as the view's tag, and the URL it loaded sits in the request's
        // private model field, which is read by reflection.
        GenericRequest request = (GenericRequest) view.getTag();
        java.lang.reflect.Field model = GenericRequest.class.getDeclaredField("model");
        model.setAccessible(true);
        // Returns the URL only when the request is complete and the view holds a GlideDrawable, so
        // a placeholder or an unfinished load gives "" and callers can poll with contains or
        // startsWith.
        return request.isComplete() && ((android.widget.ImageView) view).getDrawable() instanceof GlideDrawable ? (String) model.get(request) : "";
    }

    static String text(Activity a, int id) {
        // Searching from the decor view also finds views outside the content frame.
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The Me tab's view (other tabs hold views under the same ids). */
    static View me(HomeActivity home) {
        // Returns the view of the attached ProfileFragment, because findViewById on the activity
        // could return another tab's view with the same id.
        for (android.support.v4.app.Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ProfileFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no Me tab");
    }

    @Test
    public void meTabShowsOnboardingThenAccountAndAds() {
        HomeActivity home = home();
        View onboarding = me(home).findViewById(R.id.onboarding);
        assertEquals(View.VISIBLE, onboarding.getVisibility());
        me(home).findViewById(R.id.create_account).performClick();
        // This intent is consumed here so that the next getNextStartedActivity, inside logIn, gets
        // the login screen.
        assertEquals(CreateAccountActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        logIn(home, "+8801711111111", "secret123");
        StubBackend.waitFor(() -> "Rahim Uddin".equals(text(me(home), R.id.name_text_view)));
        // The onboarding view taken before login must be GONE once the account shows.
        assertEquals(View.GONE, onboarding.getVisibility());
        assertEquals("Dhanmondi, Dhaka", text(me(home), R.id.location_text_view));
        assertEquals("Selling things I no longer use.", text(me(home), R.id.about_text_view));
        // The avatar counts as shown only when Glide has finished loading the account's image URL.
        StubBackend.waitFor(() -> shownImage(me(home).findViewById(R.id.image_view)).contains("/avatar-rahim?"));
        RecyclerView list = me(home).findViewById(R.id.recycler_view);
        // The adapter reports five ads before any rows exist.
        StubBackend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        // Measuring and laying out at 480 by 2000 creates the row views, so getChildAt(0) is the
        // first ad.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        assertEquals("Samsung Galaxy S21", ((TextView) list.getChildAt(0).findViewById(R.id.profile_ad_title)).getText().toString());
    }

    @Test
    public void editProfileSavesFieldsBirthDateAndPhoto() throws Exception {
        HomeActivity home = loggedInHome();
        menu(home, R.id.profile_edit);
        // Edit profile is started for a result, so its intent is taken from the for-result record
        // and kept to route the result back later.
        Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class, intent).setup().get();
        assertEquals("Rahim Uddin", text(edit, R.id.nameEditText));
        type(edit, R.id.nameEditText, "Rahim Ahmed");
        type(edit, R.id.locationEditText, "Gulshan, Dhaka");
        type(edit, R.id.aboutEditText, "Moving abroad.");
        edit.findViewById(R.id.radio_male).performClick();
        ((android.widget.CompoundButton) edit.findViewById(R.id.hidePhone)).setChecked(true);
        edit.findViewById(R.id.dobEditText).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero: updateDate(1990, 2, 5) is 5 March, shown as Mar 05,
        // 1990 and stored with month 3.
        picker.updateDate(1990, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Mar 05, 1990", text(edit, R.id.dobEditText));

        // Granting the permissions up front lets the photo picker start without a permission
        // prompt.
        shadowOf(edit.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        edit.findViewById(R.id.uploadImageView).performClick();
        Intent chooser = shadowOf(edit).getNextStartedActivityForResult().intent;
        File photo = new File(edit.getCacheDir(), "photo.png");
        FileOutputStream out = new FileOutputStream(photo);
        // A 40 by 40 PNG written to the cache dir is returned as the chooser's result, as if the
        // user had picked it.
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        shadowOf(edit).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(android.os.Looper.getMainLooper()).idle();

        edit.findViewById(R.id.saveButton).performClick();
        StubBackend.waitFor(() -> edit.isFinishing());
        assertEquals("Profile updated successfully", ShadowToast.getTextOfLatestToast());
        // Robolectric does not deliver the result by itself, so the edit screen's result code and
        // intent are handed to home, which then updates the Me tab.
        shadowOf(home).receiveResult(intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("Rahim Ahmed", text(me(home), R.id.name_text_view));
        assertEquals("Gulshan, Dhaka", text(me(home), R.id.location_text_view));
        String stored = get(backend, ACCOUNT);
        // The stored JSON doubles as the failure message, so a failing check shows what was saved.
        assertTrue(stored, stored.contains("\"about\":\"Moving abroad.\"") && stored.contains("\"gender\":\"MALE\"")
                && stored.contains("\"dob\":{\"day\":5,\"month\":3,\"year\":1990}") && stored.contains("\"hidePhone\":true")
                && stored.contains("\"avatarId\":\"upload-"));
        // Captures the avatar id that the server assigned to the upload.
        String avatarId = stored.replaceAll(".*\"avatarId\":\"([^\"]+)\".*", "$1");
        // Only the part before the query is compared, so only the image's address must match
        // ImagesApi's URL for that id.
        StubBackend.waitFor(() -> shownImage(me(home).findViewById(R.id.image_view)).startsWith(ImagesApi.getImageUrl(avatarId, 0).split("\\?")[0] + "?"));
    }

    @Test
    public void changePhoneGetsCodeResendsAndVerifies() throws Exception {
        HomeActivity home = loggedInHome();
        menu(home, R.id.phone_edit);
        EditPhoneActivity edit = Robolectric.buildActivity(EditPhoneActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        type(edit, R.id.current_number, "+8801711111111");
        type(edit, R.id.new_number, NEW_PHONE);
        edit.findViewById(R.id.next_button).performClick();
        // The edit screen finishes after requesting the code and starts the verify screen, so the
        // verify intent is read from edit, not from home.
        StubBackend.waitFor(() -> edit.isFinishing());
        VerifyNewPhoneActivity verify = Robolectric.buildActivity(VerifyNewPhoneActivity.class, shadowOf(edit).getNextStartedActivity()).setup().get();
        assertTrue(text(verify, R.id.sms_info_text_view).contains(NEW_PHONE));
        verify.findViewById(R.id.resend_verification_code).performClick();
        StubBackend.waitFor(() -> "Verification code sent successfully".equals(ShadowToast.getTextOfLatestToast()));
        // One code comes from the edit screen and one from the resend, giving two for the number;
        // the verify step types the latest.
        assertEquals(2, backend.server.smsCodes(NEW_PHONE).size());
        type(verify, R.id.verification_code_edit_text, backend.server.lastSmsCode(NEW_PHONE));
        verify.findViewById(R.id.verify_account_button).performClick();
        StubBackend.waitFor(() -> verify.isFinishing());
        assertEquals("Phone number changed successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(get(backend, ACCOUNT).contains("\"ownerPhone\":\"" + NEW_PHONE + "\""));
    }

    @Test
    public void changePasswordThenLogInWithTheNewOne() {
        HomeActivity home = loggedInHome();
        menu(home, R.id.password_edit);
        EditPasswordActivity edit = Robolectric.buildActivity(EditPasswordActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        type(edit, R.id.current_password, "secret123");
        type(edit, R.id.new_password, "newpass789");
        type(edit, R.id.confirm_password, "newpass789");
        edit.findViewById(R.id.password_submit).performClick();
        StubBackend.waitFor(() -> edit.isFinishing());
        assertEquals("Password changed successfully", ShadowToast.getTextOfLatestToast());
        // Logs out through home's options menu; the Me tab's onboarding returning shows the
        // session was cleared before logging in with the new password.
        shadowOf(home).clickMenuItem(R.id.action_logout);
        StubBackend.waitFor(() -> me(home).findViewById(R.id.onboarding).getVisibility() == View.VISIBLE);
        logIn(home, "+8801711111111", "newpass789");
        StubBackend.waitFor(() -> me(home).findViewById(R.id.onboarding).getVisibility() == View.GONE);
    }

    /** The system may close the screen while the change is sent; the answer that lands after it is dropped and the change kept. */
    @Test
    public void aPasswordChangeLandingAfterTheSystemClosedTheScreenIsKept() {
        HomeActivity home = loggedInHome();
        menu(home, R.id.password_edit);
        // The controller is kept so that the screen can be destroyed while the change is still in
        // flight.
        ActivityController<EditPasswordActivity> edit = Robolectric.buildActivity(EditPasswordActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        type(edit.get(), R.id.current_password, "secret123");
        type(edit.get(), R.id.new_password, "newpass789");
        type(edit.get(), R.id.confirm_password, "newpass789");
        edit.get().findViewById(R.id.password_submit).performClick();
        // The screen is destroyed right after submitting, so the server's answer lands on a
        // destroyed activity.
        edit.pause().stop().saveInstanceState(new Bundle()).destroy();
        // Success is read from the session's stored password, which must be updated even though
        // the screen that sent the change is gone.
        StubBackend.waitFor(() -> "newpass789".equals(ArotApplication.getInstance(home).getUserSession().getPassword()));
    }

    @Test
    public void deleteAccountLogsOutAndHomeShowsLoggedOutState() throws Exception {
        HomeActivity home = loggedInHome();
        menu(home, R.id.delete);
        DeleteAccountActivity delete = Robolectric.buildActivity(DeleteAccountActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        type(delete, R.id.delete_account_password, "secret123");
        delete.findViewById(R.id.delete_account_button).performClick();
        StubBackend.waitFor(() -> delete.isFinishing());
        assertEquals("Account deleted successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, me(home).findViewById(R.id.onboarding).getVisibility());
        // The login item being visible in home's options menu shows the logged-out state there as
        // well.
        assertTrue(shadowOf(home).getOptionsMenu().findItem(R.id.action_login).isVisible());
        // A 404 for the account's path shows that the server removed the account.
        assertEquals(404, ((java.net.HttpURLConnection) new java.net.URL(backend.server.getBaseUrl() + ACCOUNT).openConnection()).getResponseCode());
    }
}
