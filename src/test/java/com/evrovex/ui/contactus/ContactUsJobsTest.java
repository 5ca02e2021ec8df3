/*
 * Walks the contact screen, opened from the home menu, through one refused send and one accepted
 * send. The first send has a name and a contact but no message and no reason, and must show both
 * errors and store nothing. The second send adds a message and picks a reason, and must close the
 * screen and show the success toast. The StubBackend rule's server does two jobs: it serves the
 * reason list, and it holds the contact-forms record the test reads back.
 */
package com.evrovex.ui.contactus;

import android.view.View;
import android.widget.Spinner;

import com.evrovex.R;
import com.evrovex.StubBackend;
import com.evrovex.ui.home.HomeActivity;
import com.evrovex.ui.login.Steps;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.evrovex.ui.login.Steps.error;
import static com.evrovex.ui.login.Steps.follow;
import static com.evrovex.ui.login.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Contact us from the home menu: reasons from the stand-in, a message sent and stored there. */
@RunWith(RobolectricTestRunner.class)
public class ContactUsJobsTest {

    /**
     * JUnit builds a fresh rule for each test, so the contact-forms records start empty and the
     * isEmpty check below reflects only this test.
     */
    @Rule
    public StubBackend backend = new StubBackend();

    @Test
    public void messageWithAReasonIsSentAndAnEmptyOneRefused() {
        HomeActivity home = Steps.startApp();
        // This menu item is the one that starts ContactUsActivity here; follow then builds that
        // started screen and returns it.
        shadowOf(home).clickMenuItem(R.id.action_filter_ads);
        ContactUsActivity contact = follow(home, ContactUsActivity.class);
        Spinner reasons = contact.findViewById(R.id.scroller_contact_reason);
        // The reasons arrive asynchronously, so the test polls until all five entries are in. That
        // is the prompt at position 0 plus four reasons, so index 3 names a real reason.
        StubBackend.waitFor(() -> reasons.getCount() == 5);
        assertEquals("Select a reason", reasons.getItemAtPosition(0));
        assertEquals("Safety or fraud", reasons.getItemAtPosition(3));

        type(contact, R.id.et_contact_name, "Nadia Islam");
        type(contact, R.id.et_contact_contact, "+8801555555555");
        // The message is still empty and the spinner still sits on the prompt at position 0, so
        // both checks below must fail.
        contact.findViewById(R.id.bt_contact_send).performClick();
        assertEquals(contact.getString(R.string.contact_invalid_message_or_name), error(contact, R.id.til_contact_message));
        assertEquals(View.VISIBLE, contact.findViewById(R.id.tv_contact_reason_error).getVisibility());
        // The refusal happens before any request, so the server holds no contact-forms record.
        assertTrue(backend.server.records("contact-forms").isEmpty());

        type(contact, R.id.et_contact_message, "I cannot post photos.");
        reasons.setSelection(3);
        // Spinner selection callbacks are posted to the main looper. Idling it lets the screen see
        // reason 3 before the send, or the reason error would show again.
        shadowOf(getMainLooper()).idle();
        contact.findViewById(R.id.bt_contact_send).performClick();
        // The screen finishes only after the send succeeds, so waiting on isFinishing also waits
        // for the server call.
        StubBackend.waitFor(contact::isFinishing);
        assertEquals(contact.getString(R.string.contact_message_sent_success), ShadowToast.getTextOfLatestToast());
        // The first and only record stores the submitted fields under its attributes object.
        JsonObject sent = backend.server.records("contact-forms").get(0).getAsJsonObject("attributes");
        assertEquals("Safety or fraud", sent.get("reason").getAsString());
        assertEquals("I cannot post photos.", sent.get("message").getAsString());
        assertEquals("+8801555555555", sent.get("contact").getAsString());
        // isShown is false once the reason error view is hidden after the valid send.
        assertFalse(contact.findViewById(R.id.tv_contact_reason_error).isShown());
    }
}
