/*
 * Runs the chat screen against a real XMPP server that the Prosody rule starts, with the other
 * party played by a second client that joins the same room. Each test logs in from the chat tab
 * and opens the first conversation row. The room id from the started intent goes into the room
 * field, so a Party can join under its numeric id as nickname. Every ConversationActivity
 * controller built here is tracked in opened, and leaveRooms closes it after the test, waiting
 * until its presenter's connection drops. Screens.until pumps the main looper and is used
 * throughout to wait for the app's asynchronous network and chat work.
 */
package com.evrovex.ui.conversation;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.evrovex.ArotApplication;
import com.evrovex.R;
import com.evrovex.StubBackend;
import com.evrovex.api.model.AccountType;
import com.evrovex.api.model.Authorization;
import com.evrovex.api.model.Conversation;
import com.evrovex.api.util.JsonBuilder;
import com.evrovex.ui.addetail.AdDetailActivity;
import com.evrovex.ui.addetail.AdDetailJobsTest;
import com.evrovex.ui.home.HomeActivity;
import com.evrovex.ui.offer.OfferDialog;

import org.jivesoftware.smack.packet.Message;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static com.evrovex.ui.conversation.Screens.texts;
import static com.evrovex.ui.conversation.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A conversation over XMPP (prosody) with the other party played by a second client in the test. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ConversationJobsTest {

    /**
     * Provides the REST backend for login, conversation lists and accounts; its state is fresh for
     * each test.
     */
    @Rule
    public StubBackend backend = new StubBackend();
    /**
     * Before each test it runs the server start script and sets evrovex.prosody.config. After the
     * test it clears that property and disconnects every Party connection it opened.
     */
    @Rule
    public Prosody prosody = new Prosody();

    /** The room of the conversation last opened, as the stand-in named it. */
    String room;
    /**
     * Holds every controller that open(Intent) builds, including reopened ones, so leaveRooms can
     * end each app connection.
     */
    private final List<ActivityController<ConversationActivity>> opened = new ArrayList<>();

    @After
    public void leaveRooms() {
        // Controllers the test already closed are destroyed, so close returns at once for them.
        for (ActivityController<ConversationActivity> controller : opened) {
            close(controller);
        }
    }

    /** Logs in from the chat tab and opens the seeded conversation (Honda CBR, seller 102, buyer 101) from its row. */
    ActivityController<ConversationActivity> open(String phone, String password) {
        // Tab index 1 is the chat tab whose login button and conversation list are used next.
        HomeActivity home = Screens.home(1);
        Screens.logIn(home, R.id.button_login, phone, password);
        RecyclerView list = home.findViewById(R.id.recyclerView_conversationList);
        // The list fills after login and an async load, so the first row appears only after some
        // looper turns.
        until(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so only this call
        // gets it.
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The room id is kept in the field so the test can have the other party join the same room
        // through prosody.join.
        room = Parcels.<Conversation>unwrap(intent.getParcelableExtra("conversation")).getRoom().getId();
        return open(intent);
    }

    ActivityController<ConversationActivity> open(Intent intent) {
        // setup takes the activity through create, start, postCreate, resume and visible, so the
        // presenter starts connecting right away.
        opened.add(Robolectric.buildActivity(ConversationActivity.class, intent).setup());
        return opened.get(opened.size() - 1);
    }

    /** Leaves the conversation as the user does (back), waiting until the app's XMPP connection is closed. */
    static void close(ActivityController<ConversationActivity> controller) {
        if (controller.get().isDestroyed()) {
            return;
        }
        // The presenter is read before destroy, because after destroy the fragment can no longer
        // be found to check its connection.
        ConversationPresenter presenter = ((ConversationFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag(ConversationFragment.TAG)).presenter;
        controller.get().finish();
        controller.pause().stop().destroy();
        // Disconnecting is asynchronous, so the test waits until isConnected turns false.
        // Otherwise the next test's login could meet a live session.
        until(() -> !presenter.connection.isConnected());
    }

    /** The row of the list whose texts include the text. */
    static View row(RecyclerView list, String text) {
        // Only attached children are searched, so rows scrolled out of the RecyclerView's layout
        // are not found and null is returned.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void buyerChatsInRealTimeWithNotesGreetingAndHistory() throws Exception {
        ActivityController<ConversationActivity> controller = open("+8801711111111", "secret123");
        // Joining only after the app has opened the room lets the seller's listener collect only
        // what comes after this point.
        Prosody.Party seller = prosody.join(102, "secret456", room);
        ConversationActivity screen = controller.get();
        EditText input = screen.findViewById(R.id.message);
        // The greeting is put in the input box for the buyer, not sent, so it shows up as the
        // input's text.
        until(() -> "Hello, is this still available?".equals(input.getText().toString()));
        List<String> notes = texts(screen.findViewById(R.id.note_list));
        assertTrue(notes.toString(), notes.contains("Last price?"));
        // The buyer's notes include the buyer-side suggestion but never the seller's reply note.
        assertFalse(notes.contains("Yes, available"));

        input.setText("Can I see it tomorrow?");
        screen.findViewById(R.id.send).performClick();
        // next waits up to ten seconds for a message whose sender is not the seller's own
        // nickname, so this is the buyer's text.
        assertEquals("Can I see it tomorrow?", seller.next().getBody());
        seller.room.sendMessage("Yes, come at noon.");
        RecyclerView messages = screen.findViewById(R.id.conversation_list);
        until(() -> texts(messages).contains("Yes, come at noon."));
        // Incoming messages show the sender's display name, taken from the seller account and not
        // the nickname.
        assertTrue(texts(messages).contains("Karim Traders"));

        // The app's connection must close and the seller must leave before reopening, so the
        // history below comes from the server and not the live session.
        close(controller);
        seller.room.leave();
        // The reopened screen uses the same intent, so it opens the same room and is tracked in
        // opened as well.
        controller = open(screen.getIntent());
        RecyclerView history = controller.get().findViewById(R.id.conversation_list);
        until(() -> texts(history).contains("Can I see it tomorrow?") && texts(history).contains("Yes, come at noon."));
    }

    /** Another conversation opened while one is kept (the ad page's chat above it) takes its place and ends the first. */
    @Test
    public void anotherConversationTakesThePlaceOfTheOneKept() throws Exception {
        ActivityController<ConversationActivity> controller = open("+8801711111111", "secret123");
        ConversationPresenter first = ((ConversationFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag(ConversationFragment.TAG)).presenter;
        // Waiting for authentication first means the later isConnected check really shows the
        // first conversation being ended.
        until(() -> first.connection != null && first.connection.isAuthenticated());
        AdDetailActivity detail = AdDetailJobsTest.openAd(Screens.home(0), "Yamaha FZS V3");
        // A condition that is already true still runs one 20 ms idle of the main looper, giving
        // pending posted work one chance to run.
        until(() -> true);
        detail.findViewById(R.id.chatButton).performClick();
        until(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent other = shadowOf(detail).getNextStartedActivity();
        String otherRoom = Parcels.<Conversation>unwrap(other.getParcelableExtra("conversation")).getRoom().getId();
        // This replays a new conversation intent delivered to the existing activity. The state is
        // saved and onNewIntent gets the other room while the activity is kept.
        controller.pause().stop().saveInstanceState(new Bundle()).newIntent(other).restart().resume();
        until(() -> otherRoom.equals(((ConversationFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag(ConversationFragment.TAG)).conversation.getRoom().getId()));
        // The first presenter's connection must drop once the second room has taken its place.
        until(() -> !first.connection.isConnected());
        // Ids 0 to 7 are probed, and none may still return the first presenter.
        for (long id = 0; id < 8; id++) {
            assertNotSame(first, controller.get().getPresenter(id));
        }
    }

    @Test
    public void buyerOffersThroughTheOfferNote() throws Exception {
        ActivityController<ConversationActivity> controller = open("+8801711111111", "secret123");
        Prosody.Party seller = prosody.join(102, "secret456", room);
        ConversationActivity screen = controller.get();
        EditText input = screen.findViewById(R.id.message);
        until(() -> "Hello, is this still available?".equals(input.getText().toString()));
        RecyclerView notes = screen.findViewById(R.id.note_list);
        row(notes, "Make an offer").findViewById(R.id.note).performClick();
        until(() -> true);
        // The offer dialog is found by its class-name tag, and its views are reached through its
        // Dialog.
        Dialog dialog = ((OfferDialog) screen.getSupportFragmentManager().findFragmentByTag(OfferDialog.className)).getDialog();
        TextInputLayout amount = dialog.findViewById(R.id.input_layout);
        amount.getEditText().setText("0");
        dialog.findViewById(R.id.confirm).performClick();
        // Zero is refused with an input error, and nothing is sent until a positive amount is
        // confirmed.
        assertEquals("The offer must be more than 0", String.valueOf(amount.getError()));
        amount.getEditText().setText("1500");
        dialog.findViewById(R.id.confirm).performClick();

        Message offer = seller.next();
        // The stanza id prefix is what marks the message as an offer to the other client. The
        // assertion message shows the actual id if it fails.
        assertTrue(offer.getStanzaId(), offer.getStanzaId().startsWith("OFFER_APP_"));
        // The body carries HTML bold tags and a grouped amount: 1500 is sent as 1,500.
        assertEquals("Rahim Uddin offers <b>1,500</b> for this item.", offer.getBody());
    }

    @Test
    public void sellerAcceptsAnOfferWhichReachesTheBuyerAndIsConsumed() throws Exception {
        // This time the app logs in as the seller and the buyer is the second client.
        ActivityController<ConversationActivity> controller = open("+8801822222222", "secret456");
        Prosody.Party buyer = prosody.join(101, "secret123", room);
        ConversationActivity screen = controller.get();
        // The seller's note row is the sign that the room is joined and ready before the offer is
        // sent.
        until(() -> row(screen.findViewById(R.id.note_list), "Yes, available") != null);
        Message offer = new Message();
        offer.setBody("Rahim Uddin offers <b>1,500</b> for this item.");
        // Setting the OFFER_APP_ prefix by hand makes the app show the message as an offer with
        // accept and reject buttons.
        offer.setStanzaId("OFFER_APP_1700000000000");
        buyer.room.sendMessage(offer);

        RecyclerView messages = screen.findViewById(R.id.conversation_list);
        // The row shows the HTML rendered, so the tags are gone from the matched text.
        until(() -> row(messages, "Rahim Uddin offers 1,500 for this item.") != null);
        View accept = row(messages, "Rahim Uddin offers 1,500 for this item.").findViewById(R.id.btn_offer_accept);
        assertTrue(accept.isEnabled());
        accept.performClick();
        Message answer = buyer.next();
        assertTrue(answer.getStanzaId().startsWith("ACCEPT_APP_"));
        // The accept message carries the raw amount without grouping, 1500 rather than 1,500.
        assertEquals("Karim Traders accepted the offer of <b>1500</b>.", answer.getBody());
        // Accepting consumes the offer, so its other button is disabled afterwards.
        until(() -> !row(messages, "Rahim Uddin offers 1,500 for this item.").findViewById(R.id.btn_offer_reject).isEnabled());
        // The same Message object is reused with a new id and body, making it a second, distinct
        // offer.
        offer.setStanzaId("OFFER_APP_1700000000001");
        offer.setBody("Rahim Uddin offers <b>900</b> for this item.");
        buyer.room.sendMessage(offer);
        until(() -> row(messages, "Rahim Uddin offers 900 for this item.") != null);
        row(messages, "Rahim Uddin offers 900 for this item.").findViewById(R.id.btn_offer_reject).performClick();
        answer = buyer.next();
        assertTrue(answer.getStanzaId().startsWith("REJECT_APP_"));
        assertEquals("Karim Traders declined the offer from Rahim Uddin.", answer.getBody());

        Intent tracking;
        // Started services are drained in order until one carries requestBody; earlier services
        // are skipped.
        do {
            tracking = shadowOf(screen).getNextStartedService();
        } while (!tracking.hasExtra("requestBody"));
        // The tracking request names the accepted offer's stanza id and not the rejected one.
        assertTrue(tracking.getStringExtra("requestBody").contains("OFFER_APP_1700000000000"));
    }

    @Test
    public void withoutAChatLoginTheConversationShowsItsErrorView() throws Exception {
        // With the property cleared, an account created now gets no chat login.
        System.clearProperty("evrovex.prosody.config"); // this stand-in gives new accounts no chat login
        ArotApplication app = (ArotApplication) RuntimeEnvironment.getApplication();
        // This account is created directly through the API rather than the sign-up screen, so no
        // SMS step is needed.
        Authorization signUp = app.getPigeonApi().createAccount(RequestBody.create(MediaType.parse("text/plain"), JsonBuilder
                .buildCreateAccountRequest("Nadia Islam", "+8801933333333", "nochat789", AccountType.PERSONAL, 0, "device", "push"))).execute().body();
        // The stand-in's first new account gets numeric id 1000; the chat server has no login 1000 with this password.
        app.getParrotApi().createRoom("Bearer " + signUp.accessToken, RequestBody.create(MediaType.parse("text/plain"),
                JsonBuilder.buildRoomCreateRequest("1001", 102, 1000, "Honda CBR 150R 2019", "Honda CBR 150R 2019", "bike-cbr-red"))).execute();
        // Logging in with the new account opens the room created above, whose chat login fails.
        ConversationActivity screen = open("+8801933333333", "nochat789").get();
        until(() -> screen.findViewById(R.id.genericErrorView).getVisibility() == View.VISIBLE);
        // The content view is hidden while the error view is shown, so the two never appear
        // together.
        assertEquals(View.GONE, screen.findViewById(R.id.contentView).getVisibility());
    }
}
