/*
 * Runs the ad page under Robolectric as a user would: build HomeActivity with the Screens helpers,
 * tap an ad in the home grid, build the AdDetailActivity the tap started, then act on it while the
 * StubBackend rule's server answers. Robolectric does not launch started activities, so next()
 * takes the started intent, checks its class and builds that screen. Some tests make the server
 * fail one call to a named service, and some read what it stored through records().
 */
package com.evrovex.ui.addetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.evrovex.R;
import com.evrovex.StubBackend;
import com.evrovex.api.model.Conversation;
import com.evrovex.ui.conversation.ConversationActivity;
import com.evrovex.ui.gallery.GalleryActivity;
import com.evrovex.ui.home.HomeActivity;
import com.evrovex.ui.home.HomeRecyclerViewAdapter;
import com.evrovex.ui.login.LoginActivity;
import com.evrovex.ui.reportad.ReportAdActivity;
import com.evrovex.ui.sellerprofile.SellerProfileActivity;
import com.evrovex.util.CategoryFilterUtil;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.AbstractMap;
import java.util.Collections;

import static com.evrovex.ui.conversation.Screens.home;
import static com.evrovex.ui.conversation.Screens.logIn;
import static com.evrovex.ui.conversation.Screens.texts;
import static com.evrovex.ui.conversation.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ad page's jobs, run as a user would: home grid, tap an ad, act on its page; against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdDetailJobsTest {

    /**
     * A new rule per test: before() starts the server and sets the host property; after() drains
     * the main looper, clears the property and stops the server.
     */
    @Rule
    public StubBackend backend = new StubBackend();

    /** Taps the ad with this title in the home grid and opens the detail screen the app starts, its seller settled. */
    public static AdDetailActivity openAd(HomeActivity home, String title) {
        RecyclerView grid = home.findViewById(R.id.recyclerView);
        // The grid fills once the ads arrive, so the cell is waited for; cell() gives null until
        // an attached row shows the title.
        until(() -> cell(grid, title) != null);
        cell(grid, title).performClick();
        AdDetailActivity detail = (AdDetailActivity) next(home, AdDetailActivity.class);
        // The seller loads after the page opens, and either the profile block or the seller error
        // becomes visible, so callers get a settled page whether that load worked or failed.
        until(() -> detail.findViewById(R.id.sellerProfileView).isShown() || detail.findViewById(R.id.sellerErrorTextView).isShown());
        return detail;
    }

    /**
     * Looks only at rows attached to the RecyclerView, not at every adapter item, so an ad that is
     * not laid out is not found; rows without an R.id.title view are skipped.
     */
    static View cell(RecyclerView grid, String title) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView text = grid.getChildAt(i).findViewById(R.id.title);
            if (text != null && title.equals(text.getText().toString())) {
                return grid.getChildAt(i);
            }
        }
        return null;
    }

    /** Builds the screen the app started last, checking its type. */
    static Activity next(Activity from, Class<? extends Activity> type) {
        // getNextStartedActivity removes what it returns, so each start can be taken once; with
        // nothing started it gives null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() runs create, start, post-create, resume and visible, so the screen comes back
        // fully shown.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static HomeActivity loggedIn(String phone, String password) {
        // Index 2 picks the pager page whose login button is R.id.login; moving back to page 0
        // puts the grid that openAd searches on screen.
        HomeActivity home = home(2);
        logIn(home, R.id.login, phone, password);
        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(0);
        return home;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void click(Activity a, int id) {
        until(() -> true); // lets ButterKnife's click debounce pass
        a.findViewById(id).performClick();
        until(() -> true);
    }

    @Test
    public void tappingAnAdShowsItsDetailAndSeller() {
        AdDetailActivity detail = openAd(home(0), "Honda CBR 150R 2019");
        assertEquals("Honda CBR 150R 2019", ((Toolbar) detail.findViewById(R.id.toolBar)).getTitle().toString());
        assertEquals("Tk 285,000", text(detail, R.id.priceTextView));
        assertEquals("Single owner, regularly serviced, papers up to date.", text(detail, R.id.descriptionTextView));
        assertEquals("Mirpur 10, Dhaka", text(detail, R.id.addressTextView));
        assertEquals(2, ((ViewPager) detail.findViewById(R.id.photosViewPager)).getAdapter().getCount());
        assertEquals("Karim Traders", text(detail, R.id.ownerTextView));
        // The badge shown and the block clickable mean the seller lookup succeeded; the not-found
        // test checks the opposite.
        assertTrue(detail.findViewById(R.id.verifiedBatchTextView).isShown());
        assertTrue(detail.findViewById(R.id.sellerProfileView).isClickable());
    }

    /** The page brought back to the top for another ad (the conversation's link to its ad) shows that ad. */
    @Test
    public void thePageBroughtBackForAnotherAdShowsThatAd() {
        HomeActivity home = home(0);
        RecyclerView grid = home.findViewById(R.id.recyclerView);
        until(() -> cell(grid, "Yamaha FZS V3") != null);
        cell(grid, "Honda CBR 150R 2019").performClick();
        // Built through a kept ActivityController, so this same instance can be driven through its
        // lifecycle below instead of being recreated.
        ActivityController<AdDetailActivity> detail = Robolectric.buildActivity(AdDetailActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        // launchClearTop gets the other ad, read from the adapter at the position of that ad's
        // cell, and starts from home.
        AdDetailActivity.launchClearTop(home, ((HomeRecyclerViewAdapter) grid.getAdapter()).getItem(grid.getChildAdapterPosition(cell(grid, "Yamaha FZS V3"))));
        // Plays the system bringing the existing page to the front: pause, stop and save state,
        // then newIntent delivers the intent through onNewIntent before restart and resume.
        detail.pause().stop().saveInstanceState(new Bundle()).newIntent(shadowOf(home).getNextStartedActivity()).restart().resume();
        // String.valueOf keeps a null title from throwing while the page still shows the first ad.
        until(() -> "Yamaha FZS V3".equals(String.valueOf(((Toolbar) detail.get().findViewById(R.id.toolBar)).getTitle())));
    }

    /** The page's tags come from the ad's filter JSON; a value without text, or a filter that is not an object, gives none. */
    @Test
    public void filterValuesWithoutTextGiveNoTags() {
        // A null value under the key and a top-level array both give an empty list rather than an
        // exception.
        AbstractMap.SimpleEntry<String, String> cc = new AbstractMap.SimpleEntry<>("cc", "CC");
        assertEquals(Collections.emptyList(), CategoryFilterUtil.extractValues("{\"cc\":null}", cc));
        assertEquals(Collections.emptyList(), CategoryFilterUtil.extractValues("[150]", cc));
    }

    @Test
    public void tappingAPhotoOpensTheGalleryThereAndPagesThroughThePhotos() {
        AdDetailActivity detail = openAd(home(0), "Honda CBR 150R 2019");
        ViewPager pager = detail.findViewById(R.id.photosViewPager);
        // Moving to the second photo first lets the test check that the gallery opens at that
        // index.
        pager.setCurrentItem(1);
        long t = SystemClock.uptimeMillis();
        // A down and an up at one point, 40 ms apart, make a tap, which starts the gallery.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 20, 20, 0));
        GalleryActivity gallery = (GalleryActivity) next(detail, GalleryActivity.class);
        ViewPager photos = gallery.findViewById(R.id.photosViewPager);
        assertEquals(2, photos.getAdapter().getCount());
        assertEquals(1, photos.getCurrentItem());
        assertTrue(gallery.findViewById(R.id.page_indicator).isShown());
        photos.setCurrentItem(0);
        // Waits until both pages are attached as the pager's children after moving back.
        until(() -> photos.getChildCount() == 2);
        assertEquals(0, photos.getCurrentItem());
    }

    @Test
    public void phoneButtonListsTheSellersNumberAndDialsIt() {
        AdDetailActivity detail = openAd(home(0), "Honda CBR 150R 2019");
        // The phone button shows a list dialog with the seller's one number; picking it starts
        // ACTION_DIAL with a tel: URI, which opens the dialer without placing the call.
        click(detail, R.id.seePhoneNumberButton);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(1, dialog.getListView().getAdapter().getCount());
        assertEquals("+8801822222222", dialog.getListView().getAdapter().getItem(0));
        shadowOf(dialog.getListView()).performItemClick(0);
        until(() -> true);
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+8801822222222", dial.getDataString());
    }

    @Test
    public void sellerBlockOpensTheSellersProfile() {
        AdDetailActivity detail = openAd(home(0), "Honda CBR 150R 2019");
        click(detail, R.id.sellerProfileView);
        Activity profile = next(detail, SellerProfileActivity.class);
        assertEquals("Karim Traders", text(profile, R.id.name));
        assertEquals("Mirpur, Dhaka", text(profile, R.id.address));
        assertEquals("Motorbike dealer since 2010.", text(profile, R.id.about));
    }

    @Test
    public void shareHandsTheAdsLinkToTheFacebookShareDialog() {
        AdDetailActivity detail = openAd(home(0), "Honda CBR 150R 2019");
        // Granted at install on a device; Robolectric grants no manifest permission by itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.INTERNET);
        // Sharing starts the Facebook SDK's FacebookActivity; the ad's link, with utm parameters,
        // sits in the params bundle inside the METHOD_ARGS extra.
        click(detail, R.id.shareButton);
        Intent share = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.facebook.FacebookActivity", share.getComponent().getClassName());
        assertEquals("https://classifieds.example/ad/honda-cbr-150r-2019-1001/?utm_source=fb_app_share&utm_campaign=kite&utm_medium=facebook",
                share.getBundleExtra("com.facebook.platform.protocol.METHOD_ARGS").getBundle("params").getString("link"));
    }

    @Test
    public void reportWithATypeAndTextIsStoredAndConfirmed() {
        AdDetailActivity detail = openAd(home(0), "Honda CBR 150R 2019");
        click(detail, R.id.complainButton);
        ReportAdActivity report = (ReportAdActivity) next(detail, ReportAdActivity.class);
        Spinner types = report.findViewById(R.id.complainTypesSpinner);
        // The complain types are fetched when the form opens, so the test waits on the spinner
        // until all five are in.
        until(() -> types.getCount() == 5);
        // Position 1 is stored as reason 2 below; in the resend test the untouched spinner gives
        // reason 1.
        types.setSelection(1);
        ((EditText) report.findViewById(R.id.commentEditText)).setText("Same bike posted twice.");
        click(report, R.id.reportButton);
        until(report::isFinishing);
        // Read only after the form has finished, which it does once the report is sent.
        JsonObject stored = backend.server.records("reports").get(0).getAsJsonObject("attributes");
        assertEquals(2, stored.get("reason").getAsInt());
        assertEquals("Same bike posted twice.", stored.get("comments").getAsString());
        assertEquals(report.getString(R.string.ad_reported), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chatWithTheSellerCreatesTheRoomAndOpensTheConversation() {
        AdDetailActivity detail = openAd(loggedIn("+8801711111111", "secret123"), "Yamaha FZS V3");
        click(detail, R.id.chatButton);
        // The room is created by a request first, so the test polls peekNextStartedActivity, which
        // leaves the intent queued, before taking the intent.
        until(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        // Only the prefix of the unwrapped room's id is checked.
        Conversation conversation = Parcels.unwrap(chat.getParcelableExtra("conversation"));
        assertTrue(conversation.getRoom().getId().startsWith("ad1002-102-101-"));
    }

    @Test
    public void offerFromTheAdPageOpensTheConversationWithTheAmount() {
        AdDetailActivity detail = openAd(loggedIn("+8801711111111", "secret123"), "Yamaha FZS V3");
        click(detail, R.id.offerButton);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((android.support.design.widget.TextInputLayout) dialog.findViewById(R.id.input_layout)).getEditText().setText("200000");
        dialog.findViewById(R.id.confirm).performClick();
        until(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(200000, chat.getIntExtra("offer", 0));
    }

    static boolean showsText(Activity a, String text) {
        // Matches whole strings from the window's decor view down, so text outside the activity's
        // own layout counts too.
        return texts(a.getWindow().getDecorView()).contains(text);
    }

    @Test
    public void sellerThatCannotBeFoundShowsTheErrorAndNoProfile() {
        HomeActivity home = home(0);
        // Armed after home is built, so the 404 answers a pigeon request made once the ad opens;
        // the page then shows the seller error instead of the profile.
        backend.server.getBackend().failNext("pigeon", 404);
        AdDetailActivity detail = openAd(home, "Honda CBR 150R 2019");
        assertTrue(detail.findViewById(R.id.sellerErrorTextView).isShown());
        assertFalse(detail.findViewById(R.id.sellerProfileView).isShown());
        until(() -> showsText(detail, "Couldn't load seller profile"));
        click(detail, R.id.sellerProfileView);
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void signedOutChatAndOfferGoToLoginFirst() {
        AdDetailActivity detail = openAd(home(0), "Yamaha FZS V3");
        // Each intent is taken before the next click, so the second check sees only the offer's
        // start.
        click(detail, R.id.chatButton);
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        click(detail, R.id.offerButton);
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ownAdShowsItsActionsAndCannotBeReported() {
        // Logged in with the number the phone dialog lists for this ad's seller, so this is the
        // user's own ad.
        AdDetailActivity detail = openAd(loggedIn("+8801822222222", "secret456"), "Honda CBR 150R 2019");
        assertTrue(detail.findViewById(R.id.ownAdsCta).isShown());
        assertFalse(detail.findViewById(R.id.offerButton).isShown());
        click(detail, R.id.complainButton);
        assertEquals(detail.getString(R.string.error_report_ad), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void reportFormWaitsForComplainTypesAndResendsAFailedReport() {
        AdDetailActivity detail = openAd(home(0), "Honda CBR 150R 2019");
        // This 503 fails the form's complain-types request: the form shows its error view and no
        // send button until a tap on the error view reloads the types.
        backend.server.getBackend().failNext("rat", 503);
        click(detail, R.id.complainButton);
        ReportAdActivity report = (ReportAdActivity) next(detail, ReportAdActivity.class);
        until(() -> report.findViewById(R.id.rl_error_view).isShown());
        assertFalse(report.findViewById(R.id.reportButton).isShown());
        click(report, R.id.rl_error_view);
        until(() -> report.findViewById(R.id.reportButton).isShown());
        assertEquals(5, ((Spinner) report.findViewById(R.id.complainTypesSpinner)).getCount());
        // This 500 fails the report itself; the form stays open with a snackbar whose action sends
        // it again.
        backend.server.getBackend().failNext("rat", 500);
        click(report, R.id.reportButton);
        until(() -> report.findViewById(R.id.snackbar_action) != null);
        assertFalse(report.isFinishing());
        click(report, R.id.snackbar_action);
        until(report::isFinishing);
        assertEquals(1, backend.server.records("reports").get(0).getAsJsonObject("attributes").get("reason").getAsInt());
    }

    @Test
    public void roomTheStandInRefusesShowsTheErrorAndStaysOnTheAd() {
        AdDetailActivity detail = openAd(loggedIn("+8801711111111", "secret123"), "Yamaha FZS V3");
        // Room creation fails with 500; the page shows the room error text and starts no
        // conversation.
        backend.server.getBackend().failNext("parrot", 500);
        click(detail, R.id.chatButton);
        until(() -> showsText(detail, detail.getString(R.string.error_deleting_room_first_add)));
        assertTrue(detail.findViewById(R.id.content).isShown());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }
}
