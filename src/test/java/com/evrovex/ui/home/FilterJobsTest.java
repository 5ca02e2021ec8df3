/*
 * Opens the filter screen from HomeActivity, fills it through helper methods and hands its result
 * back to home as the system would. Each test then checks the listed ad titles and the badge text.
 * filterScreen only peeks at the started intent; closed later consumes that same intent and passes
 * it to receiveResult with the screen's result code and intent, so the two must be called in that
 * order for each opening. The tests cover a price range and its reset, the bike choosers and the
 * fashion groups, where choosing in one group replaces another. They also check the price
 * validation.
 */
package com.evrovex.ui.home;

import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.evrovex.R;
import com.evrovex.StubBackend;
import com.evrovex.ui.searchfilter.SearchFilterActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static com.evrovex.ui.home.HomeJobsTest.FIRST_PAGE;
import static com.evrovex.ui.home.HomeJobsTest.chooseCategory;
import static com.evrovex.ui.home.HomeJobsTest.shows;
import static com.evrovex.ui.home.HomeJobsTest.titles;
import static com.evrovex.ui.home.HomeJobsTest.home;
import static com.evrovex.ui.launch.Launcher.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The filter screen of the chosen category sends its choices back; home lists only the ads within them. */
@RunWith(RobolectricTestRunner.class)
public class FilterJobsTest {

    /**
     * JUnit applies the rule around each test; HomeJobsTest.home starts home against it.
     */
    @Rule
    public StubBackend backend = new StubBackend();

    /** Taps Filter on home and opens the filter screen it starts for a result. */
    static SearchFilterActivity filterScreen(HomeActivity home) {
        home.findViewById(R.id.btn_apply_filter).performClick();
        // Peeks rather than takes the intent, so it stays queued for closed() to consume.
        ShadowActivity.IntentForResult started = shadowOf(home).peekNextStartedActivityForResult();
        // Home starts the filter screen for a result with request code 104.
        assertEquals(104, started.requestCode);
        // Building from home's own intent passes whatever it carries about the current category
        // and filters; setup() runs the activity up to resumed.
        SearchFilterActivity screen = Robolectric.buildActivity(SearchFilterActivity.class, started.intent).setup().get();
        until(() -> true);
        return screen;
    }

    /** The filter screen has closed: home gets its result as the system hands it back. */
    static void closed(HomeActivity home, SearchFilterActivity screen) {
        assertTrue(screen.isFinishing());
        // Takes the intent that filterScreen peeked, so the result reaches home under that
        // request.
        Intent started = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** Types the prices (a moment passes, as between a user's taps). */
    static void prices(SearchFilterActivity screen, int min, int max, String minPrice, String maxPrice) {
        ((EditText) screen.findViewById(min)).setText(minPrice);
        ((EditText) screen.findViewById(max)).setText(maxPrice);
        until(() -> true);
    }

    /** Opens the chooser's list and taps these options. */
    static void check(SearchFilterActivity screen, int chooser, String... options) {
        View view = screen.findViewById(chooser);
        // Tapping the title opens the option list; the wait lets its rows be bound before they are
        // searched.
        view.findViewById(R.id.filter_option_title).performClick();
        RecyclerView list = view.findViewById(R.id.filter_option_recycler_view);
        until(() -> list.getChildCount() > 0);
        // For each wanted option, every row whose CheckedTextView text equals it exactly is
        // clicked; an option with no matching row is silently skipped.
        for (String option : options) {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (((CheckedTextView) list.getChildAt(i).findViewById(android.R.id.text1)).getText().toString().equals(option)) {
                    list.getChildAt(i).performClick();
                }
            }
            // A moment passes after each option, as between a user's taps.
            until(() -> true);
        }
    }

    /**
     * Reads the badge: "Filter" with no filters, "Filters (n)" with n filters, as the tests
     * assert.
     */
    static String badge(HomeActivity home) {
        return ((TextView) home.findViewById(R.id.filter_badge_text)).getText().toString();
    }

    @Test
    public void priceFilterOfAnyCategoryThenReset() throws Exception {
        HomeActivity home = home(backend);
        SearchFilterActivity screen = filterScreen(home);
        prices(screen, R.id.min_price, R.id.max_price, "20000", "50000");
        screen.findViewById(R.id.apply_button).performClick();
        closed(home, screen);
        // Only four ads fall within the 20000 to 50000 range.
        shows(home, "Samsung Galaxy S21", "Xiaomi Redmi Note 12", "43 inch LED TV", "Flat for rent in Dhanmondi");
        assertEquals("Filters (1)", badge(home));

        // The screen shows the filter in effect; reset clears it and home lists all ads again.
        screen = filterScreen(home);
        assertEquals("20000", ((EditText) screen.findViewById(R.id.min_price)).getText().toString());
        // The reset menu item empties the price fields on the open screen.
        shadowOf(screen).clickMenuItem(R.id.action_reset);
        assertEquals("", ((EditText) screen.findViewById(R.id.min_price)).getText().toString());
        // Back closes the screen without applying, yet home still gets a result and drops the
        // filter.
        screen.onBackPressed();
        closed(home, screen);
        // Home reloads until its first eight titles are the unfiltered first page again.
        until(() -> titles(home).size() >= 8 && titles(home).subList(0, 8).equals(FIRST_PAGE));
        assertEquals("Filter", badge(home));
    }

    @Test
    public void bikeBrandCcAndMileage() throws Exception {
        HomeActivity home = home(backend);
        chooseCategory(home, "Bikes");
        // The Bikes category lists three ads before any filter.
        until(() -> titles(home).size() == 3);
        SearchFilterActivity screen = filterScreen(home);
        assertEquals("Select Brand", ((TextView) screen.findViewById(R.id.option_chooser_brand).findViewById(R.id.filter_option_title)).getText().toString());
        check(screen, R.id.option_chooser_brand, "Honda", "Yamaha");
        check(screen, R.id.option_chooser_cc, "101 - 150 cc");
        check(screen, R.id.option_chooser_mileage, "10,001 - 50,000 km");
        screen.findViewById(R.id.button_apply_filter).performClick();
        closed(home, screen);
        shows(home, "Honda CBR 150R 2019");
        // Three choosers were used, so the badge counts 3 even though the brand chooser had two
        // options checked.
        assertEquals("Filters (3)", badge(home));
    }

    @Test
    public void fashionWomenMenOrKidsOneAtATime() throws Exception {
        HomeActivity home = home(backend);
        chooseCategory(home, "Clothes & Gift items");
        until(() -> titles(home).size() == 2);
        SearchFilterActivity screen = filterScreen(home);
        // In this category the screen applies with button_show_products, not with the apply
        // buttons of the other tests.
        check(screen, R.id.widget_filter_option_chooser_women, "Sarees");
        screen.findViewById(R.id.button_show_products).performClick();
        closed(home, screen);
        shows(home, "Silk saree");
        assertEquals("Filters (1)", badge(home));

        // Choosing for men clears the women's choice.
        screen = filterScreen(home);
        check(screen, R.id.widget_filter_option_chooser_men, "Panjabi");
        screen.findViewById(R.id.button_show_products).performClick();
        closed(home, screen);
        shows(home, "White cotton panjabi");

        screen = filterScreen(home);
        // "All Items" for kids matches no ad, so the list is empty and the empty view is shown.
        check(screen, R.id.widget_filter_option_chooser_kids, "All Items");
        screen.findViewById(R.id.button_show_products).performClick();
        closed(home, screen);
        shows(home);
        assertEquals(View.VISIBLE, home.findViewById(R.id.emptyView).getVisibility());
    }

    @Test
    public void aMinimumNotBelowTheMaximumOrAMissingBoundIsRefused() throws Exception {
        HomeActivity home = home(backend);
        SearchFilterActivity screen = filterScreen(home);
        TextView rangeError = screen.findViewById(R.id.error_price);
        // Both a minimum above the maximum (50000 over 20000) and an equal pair (20000 and 20000)
        // must show the same range error.
        for (String[] range : new String[][] {{"50000", "20000"}, {"20000", "20000"}}) {
            prices(screen, R.id.min_price, R.id.max_price, range[0], range[1]);
            screen.findViewById(R.id.apply_button).performClick();
            assertEquals(View.VISIBLE, rangeError.getVisibility());
            assertEquals("The minimum price must be lower than the maximum price", rangeError.getText().toString());
        }
        // Emptying the minimum hides the range error before apply is tapped; applying then marks
        // the missing minimum on its layout instead.
        prices(screen, R.id.min_price, R.id.max_price, "", "20000");
        assertEquals(View.GONE, rangeError.getVisibility());
        screen.findViewById(R.id.apply_button).performClick();
        assertEquals("Enter a price", ((TextInputLayout) screen.findViewById(R.id.min_price_layout)).getError().toString());
        // A refused range or missing bound keeps the filter screen open, so no result goes back to
        // home.
        assertFalse(screen.isFinishing());
    }
}
