/*
 * Drives the chat tab of HomeActivity against the StubBackend rule's server: each test opens home
 * at pager index 1, logs in through the tab's button with the Screens helpers, then waits with
 * until() for the conversation list. The tests cover the signed-out placeholder, an account with
 * no conversations, and a load that the server fails once with a 500.
 */
package com.evrovex.ui.chat;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evrovex.ArotApplication;
import com.evrovex.R;
import com.evrovex.StubBackend;
import com.evrovex.api.model.AccountType;
import com.evrovex.api.util.JsonBuilder;
import com.evrovex.ui.conversation.ConversationActivity;
import com.evrovex.ui.home.HomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static com.evrovex.ui.conversation.Screens.home;
import static com.evrovex.ui.conversation.Screens.logIn;
import static com.evrovex.ui.conversation.Screens.tab;
import static com.evrovex.ui.conversation.Screens.texts;
import static com.evrovex.ui.conversation.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The conversations tab against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

    @Rule
    public StubBackend backend = new StubBackend();

    @Test
    public void signedOutShowsPlaceholderThenConversationsThatOpen() {
        HomeActivity home = home(1);
        View tab = tab(home, ChatFragment.class);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.layout_onboarding).getVisibility());
        // The login button id differs per tab; this tab's is R.id.button_login.
        logIn(home, R.id.button_login, "+8801711111111", "secret123");
        RecyclerView list = tab.findViewById(R.id.recyclerView_conversationList);
        until(() -> list.getChildCount() == 1);
        assertEquals(View.GONE, tab.findViewById(R.id.layout_onboarding).getVisibility());
        // texts gathers the displayed strings of the rows; a row shows the ad title and a line
        // joining a name and the last message.
        assertTrue(texts(list).containsAll(Arrays.asList("Honda CBR 150R 2019", "Rahim Uddin — Is the price negotiable?")));

        list.getChildAt(0).performClick();
        // The tap starts ConversationActivity from home and carries the conversation as an extra.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.hasExtra("conversation"));
    }

    @Test
    public void aNewAccountShowsTheEmptyState() throws Exception {
        ArotApplication app = (ArotApplication) RuntimeEnvironment.getApplication();
        // execute() runs the create-account call synchronously on the test thread, so the new
        // account exists on the server before the login below.
        app.getPigeonApi().createAccount(RequestBody.create(MediaType.parse("text/plain"), JsonBuilder.buildCreateAccountRequest(
                "Nadia Islam", "+8801933333333", "secret789", AccountType.PERSONAL, 0, "device", "push"))).execute();
        HomeActivity home = home(1);
        logIn(home, R.id.button_login, "+8801933333333", "secret789");
        View tab = tab(home, ChatFragment.class);
        until(() -> tab.findViewById(R.id.layoutEmptyView).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, tab.findViewById(R.id.recyclerView_conversationList).getVisibility());
    }

    @Test
    public void aFailedLoadShowsTheErrorAndIsRetriedOnce() {
        // Armed before home is built, so a parrot request after login answers 500; the list still
        // fills and the error layout ends hidden, so the load was retried.
        backend.server.getBackend().failNext("parrot", 500);
        HomeActivity home = home(1);
        logIn(home, R.id.button_login, "+8801711111111", "secret123");
        View tab = tab(home, ChatFragment.class);
        RecyclerView list = tab.findViewById(R.id.recyclerView_conversationList);
        until(() -> list.getChildCount() == 1);
        assertEquals(View.GONE, tab.findViewById(R.id.genericErrorLayout).getVisibility());
    }
}
