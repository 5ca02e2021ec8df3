/*
 * Drives the home screen under Robolectric against the rule's backend and checks what the grid,
 * category spinner, search view, error view and snackbar show. Most tests start from
 * home(backend), which opens home through the splash as a returning user and then waits out the
 * presenter's ad loads. titles() reads the adapter rather than the laid-out rows, so rows that are
 * off screen still count, and shows() polls until the list matches exactly. Every wait goes
 * through Launcher.until, which advances the main looper in 100 ms steps, so a check made right
 * after an action may still see the earlier state. The last test reads the application's listener
 * lists by reflection after a recreate and destroy.
 */
package com.evrovex.ui.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.evrovex.ArotApplication;
import com.evrovex.R;
import com.evrovex.StubBackend;
import com.evrovex.api.model.Ad;
import com.evrovex.ui.launch.Launcher;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.evrovex.ui.launch.Launcher.next;
import static com.evrovex.ui.launch.Launcher.splash;
import static com.evrovex.ui.launch.Launcher.until;
import static org.junit.Assert.assertEquals;

/** On home: browse the grid and by category, keyword search with recent suggestions, load more and refresh. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SearchServiceShadow.class)
public class HomeJobsTest {

    /**
     * The rule supplies the backend the app talks to; tests use backend.server to inject failures
     * and read recorded requests.
     */
    @Rule
    public StubBackend backend = new StubBackend();

    /**
     * The eight titles at the top of page one, in order; the scrolling test shows that the next
     * two ads arrive only with page two.
     */
    static final List<String> FIRST_PAGE = Arrays.asList("Honda CBR 150R 2019", "Yamaha FZS V3", "Samsung Galaxy S21",
            "Xiaomi Redmi Note 12", "43 inch LED TV", "Flat for rent in Dhanmondi", "Three seater sofa", "Silk saree");

    /** The app started by a returning user, on home once its first loads (and the pages they pull in) have landed. */
    static HomeActivity home(StubBackend backend) throws ClassNotFoundException {
        // Launcher.home returns once the adapter holds more than one item, which can be before
        // every load chain has finished.
        HomeActivity home = Launcher.home(backend);
        HomePresenter presenter = (HomePresenter) home.getHomeFragment().presenterDelegate.presenter;
        // Waiting five times over lets a load that a finished load sets off start and be waited
        // out too; each until returns as soon as the interactor is idle, so an idle presenter
        // costs five 100 ms looper steps.
        for (int i = 0; i < 5; i++) until(() -> !presenter.loadAdsInteractor.isInProgress());
        return home;
    }

    /** The titles of the ads in the grid, in order (without the progress row). */
    static List<String> titles(HomeActivity home) {
        // Reads the adapter, not the RecyclerView's children, so items that are not laid out are
        // included.
        HomeRecyclerViewAdapter adapter = (HomeRecyclerViewAdapter) ((RecyclerView) home.findViewById(R.id.recyclerView)).getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            Ad ad = adapter.getItem(i);
            // The progress row is the shared ProgressAd.placeholder instance and is compared by
            // identity.
            if (ad != ProgressAd.placeholder) titles.add(ad.getTitle());
        }
        return titles;
    }

    /** Waits until the grid shows exactly these ads. */
    static void shows(HomeActivity home, String... titles) {
        // The whole ordered list must match, so an extra ad or a different order keeps polling
        // until until fails after 30 seconds.
        until(() -> titles(home).equals(Arrays.asList(titles)));
    }

    static void chooseCategory(HomeActivity home, String name) {
        Spinner spinner = home.findViewById(R.id.categories_spinner);
        for (int i = 0; i < spinner.getCount(); i++) {
            // Every matching position is selected, so if two categories shared a name the last one
            // would win; a name not in the spinner selects nothing and leaves the grid as it was.
            if (((com.evrovex.api.model.Category) spinner.getItemAtPosition(i)).getName().equals(name)) spinner.setSelection(i);
        }
    }

    @Test
    public void browseTheGridAndByCategory() throws Exception {
        HomeActivity home = home(backend);
        // The grid may already hold more than eight ads, so only the first eight are compared.
        assertEquals(FIRST_PAGE, titles(home).subList(0, 8));
        // getChildAt(0) is the first laid-out row, which is the first ad only while the grid is
        // unscrolled.
        View first = ((RecyclerView) home.findViewById(R.id.recyclerView)).getChildAt(0);
        assertEquals("Honda CBR 150R 2019", ((TextView) first.findViewById(R.id.title)).getText().toString());
        assertEquals("Tk 285,000", ((TextView) first.findViewById(R.id.adPrice)).getText().toString());
        assertEquals("Mirpur 10, Dhaka", ((TextView) first.findViewById(R.id.adAddress)).getText().toString());
        // The photo arrives asynchronously, so it is polled rather than asserted.
        until(() -> ((ImageView) first.findViewById(R.id.photoImageView)).getDrawable() != null);

        Spinner spinner = home.findViewById(R.id.categories_spinner);
        assertEquals(7, spinner.getCount());
        chooseCategory(home, "Bikes");
        // The third bike is not on page one, so the grid is reloaded for the category rather than
        // filtered from what it already held.
        shows(home, "Honda CBR 150R 2019", "Yamaha FZS V3", "Bajaj Pulsar 150");
        chooseCategory(home, "Mobile Phones");
        shows(home, "Samsung Galaxy S21", "Xiaomi Redmi Note 12");
    }

    @Test
    public void errorsOfTheStandInShowTheErrorViewAndRetryLoads() throws Exception {
        // The backend fails the next request under the name "pinion" with 503, and the assertions
        // below expect home to show the error view instead of its content.
        backend.server.getBackend().failNext("pinion", 503);
        // Marks the walkthrough done so that the splash opens home; unlike home(), this path does
        // not wait for the grid to fill, because it stays empty while the error view is up.
        android.preference.PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication())
                .edit().putBoolean(com.evrovex.ArotApplication.walkThroughKey(), true).commit();
        HomeActivity home = (HomeActivity) next(splash(), backend);
        View error = home.findViewById(R.id.rl_error_view);
        until(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.findViewById(R.id.content_view).getVisibility());
        home.findViewById(R.id.retry).performClick();
        // The retry brings back the content with a full first page and all seven categories.
        until(() -> home.findViewById(R.id.content_view).getVisibility() == View.VISIBLE && titles(home).size() >= 8);
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(7, ((Spinner) home.findViewById(R.id.categories_spinner)).getCount());

        // A failing ad list offers a retry on its snackbar.
        HomePresenter presenter = (HomePresenter) home.getHomeFragment().presenterDelegate.presenter;
        // Lets pending ad loads finish so that the failure injected next hits the search and not a
        // leftover page load.
        for (int i = 0; i < 5; i++) until(() -> !presenter.loadAdsInteractor.isInProgress());
        backend.server.getBackend().failNext("ask", 500);
        home.getHomeFragment().onSearch("bajaj");
        until(() -> home.getHomeFragment().snackbar != null && home.getHomeFragment().snackbar.isShown());
        // The failed search leaves the grid empty, so the empty view shows under the snackbar.
        assertEquals(View.VISIBLE, home.findViewById(R.id.emptyView).getVisibility());
        // The snackbar's action repeats the keyword search, which now succeeds.
        home.getHomeFragment().snackbar.getView().findViewById(R.id.snackbar_action).performClick();
        shows(home, "Bajaj Pulsar 150");
    }

    @Test
    public void searchListsMatchesKeepsTheKeywordAsSuggestionAndClearingShowsAll() throws Exception {
        HomeActivity home = home(backend);
        // Passing true submits the query, which runs the search and saves the keyword for later
        // suggestions.
        home.searchView.setQuery("honda", true);
        shows(home, "Honda CBR 150R 2019");

        // Next time the app starts, typing offers the keyword; choosing it searches again.
        HomeActivity again = home(backend);
        // The window manager's "app visible" step, which Robolectric leaves out; suggestions are only
        // looked up for a search view in a visible window.
        again.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        // One looper step so that the visibility change is handled before the query is typed.
        until(() -> true);
        // Passing false only types the text, which asks for suggestions; "ho" is a prefix of the
        // saved keyword.
        again.searchView.setQuery("ho", false);
        // Exactly one suggestion is expected: the keyword saved by the earlier search.
        until(() -> again.searchView.getSuggestionsAdapter() != null && again.searchView.getSuggestionsAdapter().getCount() == 1);
        assertEquals("honda", again.searchView.getSuggestionsAdapter().convertToString((android.database.Cursor) again.searchView.getSuggestionsAdapter().getItem(0)).toString());
        again.onSuggestionClick(0);
        shows(again, "Honda CBR 150R 2019");

        // Clearing the query brings back the unfiltered first page.
        again.searchView.setQuery("", false);
        until(() -> titles(again).size() >= 8);
        assertEquals(FIRST_PAGE, titles(again).subList(0, 8));
    }

    @Test
    public void scrollingToTheEndAppendsTheNextPageAndPullToRefreshReloadsPageOne() throws Exception {
        HomeActivity home = home(backend);
        RecyclerView grid = home.findViewById(R.id.recyclerView);
        // Scrolls at most five times and stops once ten ads are held; each step runs the looper
        // once so the scroll can trigger the next page.
        for (int i = 0; i < 5 && titles(home).size() < 10; i++) {
            grid.scrollBy(0, 2000);
            until(() -> true);
        }
        // Ten is the eight ads of page one plus the two of page two.
        until(() -> titles(home).size() == 10);
        assertEquals(FIRST_PAGE, titles(home).subList(0, 8));
        assertEquals(Arrays.asList("White cotton panjabi", "Bajaj Pulsar 150"), titles(home).subList(8, 10));

        // Calls the refresh handler directly instead of swiping.
        home.getHomeFragment().onRefresh();
        SwipeRefreshLayout refresh = home.findViewById(R.id.swipeRefreshLayout);
        // A refresh replaces rather than appends: the grid ends with exactly page one, and the two
        // page-two ads are gone.
        until(() -> !refresh.isRefreshing() && titles(home).equals(FIRST_PAGE));
    }

    /** Home recreated (a rotation) and then left keeps none of its screens listening to the session or the unread counters. */
    @Test
    public void homeRecreatedThenLeftLeavesNoListenerBehind() throws Exception {
        // setup() runs create through resume, and recreate() destroys that instance and creates
        // another, so listeners added by both instances must have been removed.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        home.recreate();
        home.get().finish();
        home.pause().stop().destroy();
        ArotApplication app = ArotApplication.getInstance(home.get());
        for (Object holder : Arrays.asList(app.getUserSession(), app.getUnreadMessagesRepository(), app.getUnreadAdNotificationsRepository())) {
            // Each holder has a private field named listeners; an empty java.util list or set
            // prints as "[]".
            Field listeners = holder.getClass().getDeclaredField("listeners");
            listeners.setAccessible(true);
            // The holder's class name is the assertion message, so a failure names the holder that
            // kept a listener.
            assertEquals(holder.getClass().getSimpleName(), "[]", String.valueOf(listeners.get(holder)));
        }
    }
}
