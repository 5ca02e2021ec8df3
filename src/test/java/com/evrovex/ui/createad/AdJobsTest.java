/*
 * Covers the ad flows of a seeded seller: posting, leaving the form, editing, closing and
 * renewing. Each test logs in through home's menu, opens the screen that home or an ad page
 * started, and keeps home's controller so it can pause, stop, restart and resume it around each
 * child screen. Results are read in two ways. One is the UI, through Screens.texts and row
 * lookups. The other is the ad method, which fetches an ad over HTTP and returns null once the ad
 * is off the listings. The StubBackend rule records closed-ad reasons and can fail the next call
 * to a named service to exercise the retry paths.
 */
package com.evrovex.ui.createad;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.design.widget.TextInputLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evrovex.R;
import com.evrovex.StubBackend;
import com.evrovex.ui.addetail.AdDetailActivity;
import com.evrovex.ui.common.view.FilterView;
import com.evrovex.ui.common.view.TitledSpinner;
import com.evrovex.ui.createaccount.CreateAccountActivity;
import com.evrovex.ui.deletead.DeleteAdActivity;
import com.evrovex.ui.home.HomeActivity;
import com.evrovex.ui.home.HomeFragment;
import com.evrovex.ui.login.LoginActivity;
import com.evrovex.ui.notifications.NotificationsFragment;
import com.evrovex.ui.renewad.RenewAdActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Scanner;

import static com.evrovex.ui.conversation.Screens.tab;
import static com.evrovex.ui.conversation.Screens.texts;
import static com.evrovex.ui.conversation.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Posting, abandoning, editing, closing and renewing ads as the seeded seller Rahim, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {

    /**
     * A fresh rule per test means new ads start from the same id and the closed-ads records start
     * empty.
     */
    @Rule
    public StubBackend backend = new StubBackend();

    /**
     * The controller is kept so home can be paused behind child screens and restarted, which
     * reloads the Me tab's list.
     */
    private ActivityController<HomeActivity> homeScreen;
    private HomeActivity home;
    /**
     * The post button's intent is kept so the form's result can be handed back to home later.
     */
    private Intent formIntent;

    /** Home as the splash starts it, logged in as Rahim through the login screen of its menu. */
    private void startLoggedIn() {
        homeScreen = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup();
        home = homeScreen.get();
        // One looper turn lets home finish its startup work before the menu item is clicked.
        until(() -> true);
        shadowOf(home).clickMenuItem(R.id.action_login);
        LoginActivity login = open(home, LoginActivity.class);
        type(login, R.id.fragment_login_phone_number, "+8801711111111");
        type(login, R.id.fragment_login_password, "secret123");
        login.findViewById(R.id.fragment_login_button_login).performClick();
        until(login::isFinishing);
    }

    /** Opens the screen the activity started last (home goes behind it). */
    private static <T extends Activity> T open(Activity from, Class<T> type) {
        // Screens start asynchronously, so it waits until the intent exists before taking it.
        until(() -> shadowOf(from).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent, so each started screen is opened only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // A mismatch fails at once, naming the activity class that was started instead.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the post button and opens the form; home is paused behind it. */
    private CreateAdActivity openForm() {
        home.findViewById(R.id.addAdButton).performClick();
        // Peeking before open takes the intent keeps a reference to the request for receiveResult
        // in the posting test.
        formIntent = shadowOf(home).peekNextStartedActivity();
        CreateAdActivity form = open(home, CreateAdActivity.class);
        homeScreen.pause().stop();
        TitledSpinner categories = form.findViewById(R.id.categorySpinner);
        // The form is ready only once the categories have loaded and one is selected.
        until(() -> categories.getSelectedItem() != null);
        return form;
    }

    /** Opens one of my ads from the Me tab. */
    private AdDetailActivity openMyAd(String title) {
        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(2);
        RecyclerView list = home.findViewById(R.id.recycler_view);
        until(() -> row(list, title) != null);
        row(list, title).performClick();
        AdDetailActivity detail = open(home, AdDetailActivity.class);
        // Home is paused and stopped so that backToMyAds can restart it, which reloads the list.
        homeScreen.pause().stop();
        // The seller profile view becomes visible once the ad detail has loaded.
        until(() -> detail.findViewById(R.id.sellerProfileView).getVisibility() == View.VISIBLE);
        return detail;
    }

    /** Back on home, which shows the Me tab's list again from the stand-in. */
    private RecyclerView backToMyAds() {
        // restart and resume make home load the Me list again, so edited or closed ads show their
        // new state.
        homeScreen.restart().resume();
        return home.findViewById(R.id.recycler_view);
    }

    private static View row(RecyclerView list, String text) {
        // Only attached rows are searched, and null is returned when no row shows the text.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Taps a photo slot, allows what Let asks for, and picks a photo in the chooser the form opens. */
    private static void addPhoto(CreateAdActivity form, int slot) throws Exception {
        ((RecyclerView) form.findViewById(R.id.recyclerView)).getChildAt(slot).performClick();
        // Tapping a slot asks for permissions, with the camera first among them.
        ShadowActivity.PermissionsRequest asked = shadowOf(form).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        // Robolectric records the permission request as a started activity, which is taken from
        // the queue here.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(form).getNextStartedActivityForResult().intent.getAction());
        shadowOf(form.getApplication()).grantPermissions(asked.requestedPermissions);
        // A fresh int array is all zeros, which equals PackageManager.PERMISSION_GRANTED, so every
        // permission is reported as granted.
        form.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        // Once granted, the form opens a chooser for a photo.
        Intent chooser = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        File photo = new File(form.getCacheDir(), "photo" + slot + ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 40 by 30 PNG written to the cache directory is enough for the form to load and
            // compress.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The chooser's result carries a file URI, and the form reads the photo from it.
        shadowOf(form).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // One looper turn lets the form process the picked photo before the next step.
        until(() -> true);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static CharSequence error(Activity a, int layout) {
        return ((TextInputLayout) a.findViewById(layout)).getError();
    }

    /** An ad as the stand-in lists it (GET ask ads/{id}), or null once it is off the listings. */
    private JsonObject ad(String id) throws Exception {
        // The delimiter \A matches only the start of input, so next returns the whole response
        // body as one token.
        try (Scanner in = new Scanner(new java.net.URL(backend.server.apiBaseUrl("ask") + "ads/" + id).openStream(), "UTF-8")) {
            return new JsonParser().parse(in.useDelimiter("\\A").next()).getAsJsonObject();
        } catch (java.io.FileNotFoundException gone) {
            return null;
        }
    }

    private static void tapSnackbarAction(Activity a) {
        // The snackbar is shown asynchronously after a failure, so the action view is waited for
        // before it is clicked.
        until(() -> a.findViewById(R.id.snackbar_action) != null);
        a.findViewById(R.id.snackbar_action).performClick();
    }

    @Test
    public void postAdWithPhotoShowsConfirmationAndListsItInGridAndMyAds() throws Exception {
        homeScreen = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup();
        home = homeScreen.get();
        home.findViewById(R.id.addAdButton).performClick();
        // When logged out, the post button opens sign-up instead of the form.
        assertEquals(CreateAccountActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        startLoggedIn();

        CreateAdActivity form = openForm();
        TitledSpinner categories = form.findViewById(R.id.categorySpinner);
        // Index 1 is the category whose filters are checked below.
        categories.setSelection(1);
        until(() -> true);
        assertEquals("Bikes", texts(categories).get(0));
        ViewGroup filters = form.findViewById(R.id.filterContainer);
        // Three filter views appear; the two numeric inputs are children 1 and 2.
        assertEquals(3, filters.getChildCount());
        assertTrue(texts(filters).contains("Honda"));
        ((FilterView) filters.getChildAt(1)).filterInputEditText.setText("150");
        ((FilterView) filters.getChildAt(2)).filterInputEditText.setText("12000");
        // The address is filled in from the logged-in account, not typed.
        assertEquals("Dhanmondi, Dhaka", text(form, R.id.addressEditText));
        type(form, R.id.descriptionEditText, "Red Bajaj Discover, 2020, one owner.");
        type(form, R.id.priceEditText, "150000");
        addPhoto(form, 0);
        List<File> photos = ((CreateAdFragment) form.getSupportFragmentManager().findFragmentByTag(CreateAdFragment.TAG)).getPhotos();
        assertTrue(photos.size() == 1 && photos.get(0).getName().endsWith(".jpg")); // compressed

        form.findViewById(R.id.submitAdButton).performClick();
        until(form::isFinishing);
        // The form reports RESULT_OK only after the post succeeds.
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // Activities built separately do not pass results to each other, so home gets the form's
        // result by hand.
        shadowOf(home).receiveResult(formIntent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        homeScreen.restart().resume();
        // Home shows a dialog after a successful post; its later button dismisses it.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.laterButton).performClick();

        // The first ad created in a fresh backend is expected under id 5000.
        JsonObject stored = ad("5000");
        assertEquals("Red Bajaj Discover, 2020, one owner.", stored.get("description").getAsString());
        assertEquals(150000, stored.get("price").getAsInt());
        // filterParams is stored as a JSON string, and the third filter's 12000 is stored under
        // mileage.
        assertTrue(stored.get("filterParams").getAsString().contains("\"mileage\":12000"));
        // Uploaded photos get ids with the upload- prefix.
        assertTrue(stored.getAsJsonArray("images").get(0).getAsJsonObject().get("id").getAsString().startsWith("upload-"));

        for (android.support.v4.app.Fragment tab : home.getSupportFragmentManager().getFragments()) {
            if (tab instanceof HomeFragment) {
                ((HomeFragment) tab).onRefresh(); // the grid pulled down
            }
        }
        // The refreshed home grid must list the new ad by its description.
        RecyclerView grid = home.findViewById(R.id.recyclerView);
        until(() -> row(grid, "Red Bajaj Discover, 2020, one owner.") != null);
        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(2);
        RecyclerView mine = home.findViewById(R.id.recycler_view);
        until(() -> row(mine, "Red Bajaj Discover, 2020, one owner.") != null);
    }

    @Test
    public void missingPriceOrPhotoShowsTheFieldErrorsAndPostsNothing() throws Exception {
        startLoggedIn();
        CreateAdActivity form = openForm();
        type(form, R.id.descriptionEditText, "Barely used.");
        form.findViewById(R.id.submitAdButton).performClick();
        until(() -> true);
        // The empty price gives an error while the filled description gives none, so only the
        // missing fields are flagged.
        assertEquals(form.getString(R.string.create_ad_error_price), String.valueOf(error(form, R.id.priceTextInputLayout)));
        assertNull(error(form, R.id.descriptionTextInputLayout));
        // With no photo added, the photos error view is shown.
        assertEquals(View.VISIBLE, form.findViewById(R.id.photosErrorView).getVisibility());
        assertFalse(form.isFinishing());
        // Nothing was posted, so id 5000 does not exist.
        assertNull(ad("5000"));
    }

    @Test
    public void switchingToACategoryWithoutFiltersPostsNoneOfTheEarlierOnes() throws Exception {
        startLoggedIn();
        CreateAdActivity form = openForm();
        TitledSpinner categories = form.findViewById(R.id.categorySpinner);
        categories.setSelection(1);
        until(() -> true);
        assertEquals("Bikes", texts(categories).get(0));
        ViewGroup filters = form.findViewById(R.id.filterContainer);
        ((FilterView) filters.getChildAt(1)).filterInputEditText.setText("150");
        ((FilterView) filters.getChildAt(2)).filterInputEditText.setText("12000");
        type(form, R.id.descriptionEditText, "Walton 32 inch TV, remote included.");
        addPhoto(form, 0);
        form.findViewById(R.id.submitAdButton).performClick(); // no price yet
        until(() -> true);
        // Only the price is missing; the filters from the first category are still set.
        assertEquals(form.getString(R.string.create_ad_error_price), String.valueOf(error(form, R.id.priceTextInputLayout)));

        // Index 2 is a category with no filters, so the earlier filter inputs must not be sent.
        categories.setSelection(2);
        until(() -> true);
        assertEquals("Electronics", texts(categories).get(0));
        type(form, R.id.priceEditText, "14000");
        form.findViewById(R.id.submitAdButton).performClick();
        until(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // filterParams is the empty JSON object, so the earlier category's values were dropped.
        assertEquals("{}", ad("5000").get("filterParams").getAsString());
    }

    @Test
    public void leavingTheFormWithContentAsksThenDiscards() throws Exception {
        startLoggedIn();
        CreateAdActivity form = openForm();
        type(form, R.id.priceEditText, "5000");
        form.onBackPressed();
        // Back with a typed price asks first instead of closing.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The confirm button keeps the form open, so the test waits for the dialog to close.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmButton).performClick();
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(form.isFinishing());
        form.onBackPressed();
        until(() -> ShadowDialog.getLatestDialog().isShowing());
        // The cancel button discards the entry and finishes the form with RESULT_CANCELED.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancelButton).performClick();
        assertTrue(form.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(form).getResultCode());
        assertNull(ad("5000"));
        CreateAdActivity empty = openForm();
        // An empty form closes on back without asking.
        empty.onBackPressed();
        assertTrue(empty.isFinishing());
    }

    @Test
    public void editOwnAdOpensFilledAndSavesNewTitleAndPrice() throws Exception {
        startLoggedIn();
        AdDetailActivity detail = openMyAd("Samsung Galaxy S21");
        detail.findViewById(R.id.editButton).performClick();
        CreateAdActivity form = open(detail, CreateAdActivity.class);
        // In edit mode the form loads the ad and selects its category, so the test waits for that
        // before reading the fields.
        until(() -> "Mobile Phones".equals(texts(form.findViewById(R.id.categorySpinner)).get(0)));
        assertEquals("Samsung Galaxy S21", text(form, R.id.title));
        assertEquals("42000", text(form, R.id.priceEditText));
        assertEquals("128 GB, with box and charger, no scratches.", text(form, R.id.descriptionEditText));
        // The submit button is labelled update in edit mode.
        assertEquals(form.getString(R.string.common_button_update), text(form, R.id.submitAdButton));
        type(form, R.id.title, "Samsung Galaxy S21 Ultra");
        type(form, R.id.priceEditText, "40000");
        form.findViewById(R.id.submitAdButton).performClick();
        until(form::isFinishing);
        assertEquals(form.getString(R.string.create_ad_edit_success), ShadowToast.getTextOfLatestToast());
        assertEquals("Samsung Galaxy S21 Ultra", ad("1004").get("title").getAsString());
        // The server keeps the edited title and price under the ad's existing id, 1004.
        assertEquals(40000, ad("1004").get("price").getAsInt());
        RecyclerView mine = backToMyAds();
        until(() -> row(mine, "Samsung Galaxy S21 Ultra") != null);
        // The list shows the price grouped with the currency prefix: 40000 appears as Tk 40,000.
        assertTrue(texts(row(mine, "Samsung Galaxy S21 Ultra")).contains("Tk 40,000"));
    }

    @Test
    public void failedSaveOffersRetryThatEditsNotPosts() throws Exception {
        startLoggedIn();
        AdDetailActivity detail = openMyAd("43 inch LED TV");
        detail.findViewById(R.id.editButton).performClick();
        CreateAdActivity form = open(detail, CreateAdActivity.class);
        until(() -> "Electronics".equals(texts(form.findViewById(R.id.categorySpinner)).get(0)));
        type(form, R.id.priceEditText, "25000");
        // The next call to pigeon fails with status 500, so the save shows the generic error.
        backend.server.getBackend().failNext("pigeon", 500);
        form.findViewById(R.id.submitAdButton).performClick();
        until(() -> form.findViewById(R.id.item_error_generic).getVisibility() == View.VISIBLE);
        form.findViewById(R.id.item_error_generic).performClick();
        // Tapping the error view brings the form back with the entered price kept.
        until(() -> form.findViewById(R.id.create_ad_layout).getVisibility() == View.VISIBLE);
        assertEquals("25000", text(form, R.id.priceEditText));
        addPhoto(form, 1);
        // Now the photo upload fails with status 503, and the form offers a retry through the
        // snackbar.
        backend.server.getBackend().failNext("pictomatic", 503);
        form.findViewById(R.id.submitAdButton).performClick();
        tapSnackbarAction(form);
        until(form::isFinishing);
        assertEquals(form.getString(R.string.create_ad_edit_success), ShadowToast.getTextOfLatestToast());
        assertEquals(25000, ad("1006").get("price").getAsInt());
        // After the retry the ad has two images, its earlier photo plus the new one.
        assertEquals(2, ad("1006").getAsJsonArray("images").size());
        // No ad 5000 exists, so the retry edited the ad and did not post a new one.
        assertNull(ad("5000"));
    }

    @Test
    public void closingOwnAdsSendsEachReasonAndTakesThemOffListings() throws Exception {
        startLoggedIn();
        String[] titles = {"Samsung Galaxy S21", "43 inch LED TV", "Three seater sofa", "Silk saree"};
        // The arrays run in parallel, so each index gives a title, ad id, reason button and the
        // reason string sent for it.
        String[] ids = {"1004", "1006", "1008", "1009"};
        int[] reasons = {R.id.reason_1, R.id.reason_2, R.id.reason_3, R.id.reason_4};
        String[] sent = {"sold", "soldoutside", "unsold", "unsoldrepost"};
        for (int i = 0; i < 4; i++) {
            AdDetailActivity detail = openMyAd(titles[i]);
            // Even indexes use the sold button and odd ones the delete button; both open the close
            // screen.
            detail.findViewById(i % 2 == 0 ? R.id.soldButton : R.id.deleteButton).performClick();
            DeleteAdActivity close = open(detail, DeleteAdActivity.class);
            assertTrue(texts(close.findViewById(R.id.ad_view)).contains(titles[i]));
            close.findViewById(reasons[i]).performClick();
            close.findViewById(R.id.delete_button).performClick();
            until(close::isFinishing);
            assertEquals(close.getString(R.string.ad_deleted), ShadowToast.getTextOfLatestToast());
            // A fresh backend starts closed-ads empty, so record i is the close done in round i.
            assertEquals(sent[i], backend.server.records("closed-ads").get(i).get("reason").getAsString());
            assertNull(ad(ids[i]));
            RecyclerView mine = backToMyAds();
            String title = titles[i];
            // The wait holds until the list has reloaded: another of the seller's ads is present
            // and the closed one is gone.
            until(() -> row(mine, "Bajaj Pulsar 150") != null && row(mine, title) == null);
        }
    }

    @Test
    public void failedCloseOffersRetryWithTheReasonChosenThen() throws Exception {
        startLoggedIn();
        AdDetailActivity detail = openMyAd("Three seater sofa");
        detail.findViewById(R.id.soldButton).performClick();
        DeleteAdActivity close = open(detail, DeleteAdActivity.class);
        // Only the first close call fails, so the snackbar retry then succeeds.
        backend.server.getBackend().failNext("pigeon", 500);
        close.findViewById(R.id.delete_button).performClick();
        until(() -> close.findViewById(R.id.snackbar_action) != null);
        // The reason is chosen only after the failure, and the retry sends that reason.
        close.findViewById(R.id.reason_3).performClick();
        tapSnackbarAction(close);
        until(close::isFinishing);
        // reason_3 is sent as unsold.
        assertEquals("unsold", backend.server.records("closed-ads").get(0).get("reason").getAsString());
    }

    @Test
    public void renewFromItsNotificationExtendsTheAdAndClosingTakesItOff() throws Exception {
        startLoggedIn();
        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(3);
        RecyclerView list = tab(home, NotificationsFragment.class).findViewById(R.id.recyclerView);
        // Tab index 3 is the notifications list, which holds three items.
        until(() -> list.getChildCount() == 3);
        list.getChildAt(0).performClick();
        until(() -> shadowOf(home).peekNextStartedActivity() != null);
        // The intent is peeked so it can be reused below with another ad_id.
        Intent intent = shadowOf(home).peekNextStartedActivity();
        RenewAdActivity renew = open(home, RenewAdActivity.class);
        until(() -> texts(renew.findViewById(R.id.ad_view)).contains("Bajaj Pulsar 150"));
        List<String> shown = texts(renew.findViewById(R.id.content_view));
        assertTrue(shown.contains(renew.getString(R.string.renew_ad_option_publish)));
        assertTrue(shown.contains(renew.getString(R.string.renew_ad_option_unsold)));
        // A failing pigeon call makes the first renew show the snackbar, whose action retries.
        backend.server.getBackend().failNext("pigeon", 500);
        renew.findViewById(R.id.renew_button).performClick();
        tapSnackbarAction(renew);
        until(renew::isFinishing);
        assertEquals(renew.getString(R.string.renew_ad_published), ShadowToast.getTextOfLatestToast());
        // The new expiry must be more than 29 days ahead: 29 × 86400000 ms = 2505600000 ms past
        // now.
        assertTrue(ad("1003").get("expiredTime").getAsLong() > System.currentTimeMillis() + 29 * 86400000L);

        String[] options = {"1003", "1004"};
        int[] choices = {R.id.renew_option_sold, R.id.renew_option_unsold};
        for (int i = 0; i < 2; i++) {
            // A copy of the notification's intent with ad_id replaced opens the renew screen for
            // each ad.
            RenewAdActivity again = Robolectric.buildActivity(RenewAdActivity.class,
                    new Intent(intent).putExtra("ad_id", options[i])).setup().get();
            until(() -> again.findViewById(R.id.content_view).getVisibility() == View.VISIBLE
                    && !texts(again.findViewById(R.id.ad_view)).isEmpty());
            // Choosing sold or unsold here closes the ad instead of renewing it.
            again.findViewById(choices[i]).performClick();
            again.findViewById(R.id.renew_button).performClick();
            until(again::isFinishing);
            assertEquals(again.getString(R.string.renew_ad_closed), ShadowToast.getTextOfLatestToast());
            assertNull(ad(options[i]));
        }
        // The closed-ads records keep the order of the two closes, so index 0 is sold and index 1
        // is unsold.
        assertEquals("sold", backend.server.records("closed-ads").get(0).get("reason").getAsString());
        assertEquals("unsold", backend.server.records("closed-ads").get(1).get("reason").getAsString());
    }
}
