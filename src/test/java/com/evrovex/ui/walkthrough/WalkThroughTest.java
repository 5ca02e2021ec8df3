/*
 * Walks the first-run walkthrough from a fresh splash and checks that a second start skips it.
 * Launcher.next opens the walkthrough, and the test checks three pages by title and subtitle while
 * the button reads Next. It finds the fourth page by its alternate title, where the button reads
 * Get started, then checks the two screens that tap starts in order and that the walkthrough
 * finishes.
 */
package com.evrovex.ui.walkthrough;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrovex.R;
import com.evrovex.StubBackend;
import com.evrovex.ui.createaccount.CreateAccountActivity;
import com.evrovex.ui.home.HomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.evrovex.ui.launch.Launcher.next;
import static com.evrovex.ui.launch.Launcher.splash;
import static com.evrovex.ui.launch.Launcher.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The first-run walkthrough's four pages, its button, and home with sign-up on top at its end. */
@RunWith(RobolectricTestRunner.class)
public class WalkThroughTest {

    /**
     * A new rule per test, since JUnit creates the test class anew for each method.
     */
    @Rule
    public StubBackend backend = new StubBackend();

    /** The pager's page that shows this title (its image loaded), or fails. */
    private static View page(ViewPager pager, String title, boolean alternate) {
        // Only the pager's attached children are searched, which ViewPager limits to the current
        // page and its neighbours.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            TextView shown = page.findViewById(alternate ? R.id.walkthrough_alt_title : R.id.title);
            // A title counts only while visible, so a page whose matching title view is hidden is
            // skipped.
            if (title.equals(shown.getText().toString()) && shown.getVisibility() == View.VISIBLE) {
                // Waits for the page's image to load before returning the page.
                until(() -> ((ImageView) page.findViewById(R.id.walkthrough_image)).getDrawable() != null);
                return page;
            }
        }
        // No attached page shows the title, so the test fails here.
        throw new AssertionError("no page " + title);
    }

    @Test
    public void fourPagesThenHomeWithSignUpOnTopAndNotShownAgain() throws Exception {
        Activity walkthrough = next(splash(), backend);
        ViewPager pager = walkthrough.findViewById(R.id.screens_view_pager);
        Button button = walkthrough.findViewById(R.id.progress_button);
        String[][] pages = {
                {"Ads Near You", "Ads nearest to your location are always shown first."},
                {"Intelligent Search", "Quickly search for ads by keywords and location."},
                {"Selling Made Simple", "Post your ad in one click!"}};
        for (int i = 0; i < pages.length; i++) {
            // Polling with a condition that is always true lets pending main-thread work run, so
            // the page turn from the last click settles before the search.
            until(() -> true);
            View page = page(pager, pages[i][0], false);
            assertEquals(pages[i][1], ((TextView) page.findViewById(R.id.walkthrough_subtitle)).getText().toString());
            assertEquals("Next", button.getText().toString());
            button.performClick();
        }
        // Item 3 is the fourth page, reached by the third click.
        until(() -> pager.getCurrentItem() == 3);
        page(pager, "Chat With Everyone!", true);
        assertEquals("Get started", button.getText().toString());
        button.performClick();

        Intent signUp = shadowOf(walkthrough).getNextStartedActivity();
        // Intents are taken in start order, sign-up before home, so sign-up is started last and
        // sits on top.
        Intent home = shadowOf(walkthrough).getNextStartedActivity();
        assertEquals(CreateAccountActivity.class.getName(), signUp.getComponent().getClassName());
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(walkthrough.isFinishing());

        // The next start goes straight to home.
        assertEquals(HomeActivity.class, next(splash(), backend).getClass());
    }
}
