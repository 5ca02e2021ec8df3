/*
 * Drives PushService under Robolectric. A test may first sign in through the real login screen,
 * then starts the service with a push intent, waits until it stops itself and reads the
 * notifications it left. A notification is then fired through its content intent, and HomeActivity
 * is built from the intent that starts, so the pager's current item shows the route the push
 * chose. The unread count lives in the application's repository, which both push handling and the
 * home screen use within one test.
 */
package com.evrovex.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evrovex.ArotApplication;
import com.evrovex.R;
import com.evrovex.StubBackend;
import com.evrovex.ui.home.HomeActivity;
import com.evrovex.ui.login.LoginActivity;
import com.evrovex.ui.renewad.RenewAdActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Pushes reach PushService as GCM delivers them; each kind it parses posts its notification, feeds the
 * unread counts, and its tap opens home on the route the push names.
 */
@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {

    /**
     * Account id of the user signed in by logIn("+8801711111111", ...):
     * RegisterDeviceIntentServiceTest finds it in the push-tokens record, and an ad-extended push
     * naming it opens RenewAdActivity.
     */
    private static final String RAHIM = "7f3c2a10-0001-4000-8000-000000000001";
    /**
     * An account other than the signed-in one; a renewal push naming it sends the user to the
     * login screen instead.
     */
    private static final String KARIM = "7f3c2a10-0002-4000-8000-000000000002";
    /**
     * Chat push; the tests expect its title and message as the notification's title and text, and
     * an unread count of 1 once it is handled.
     */
    private static final String CHAT = "{\"type\":\"message\",\"id\":\"m1\",\"title\":\"Karim Traders\","
            + "\"message\":\"Is the bike still available?\",\"content\":\"room-1001\",\"badge\":1,\"sequence\":7}";

    @Rule
    public StubBackend backend = new StubBackend();

    private final ArotApplication app = (ArotApplication) RuntimeEnvironment.getApplication();

    /** Logs in on the login screen, which then closes, leaving the app in the background. */
    static void logIn(String phone, String password) {
        final ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        ((EditText) login.get().findViewById(R.id.fragment_login_phone_number)).setText(phone);
        ((EditText) login.get().findViewById(R.id.fragment_login_password)).setText(password);
        login.get().findViewById(R.id.fragment_login_button_login).performClick();
        // Logging in completes off the test thread, and the screen finishing is the only sign of
        // success waited on here.
        StubBackend.waitFor(() -> login.get().isFinishing());
        // Tearing the login screen down leaves no resumed activity. With a resumed HomeActivity a
        // chat push posts nothing, as the last test shows.
        login.pause().stop().destroy();
    }

    /**
     * Builds an ad push whose notificationType, id, message and URLs all derive from the
     * arguments; adPush("ad-approved", "1004", RAHIM) carries the message "Ad 1004 is
     * ad-approved".
     */
    private static String adPush(String type, String adId, String accountId) {
        return "{\"type\":\"ad\",\"id\":\"p-" + adId + "\",\"title\":\"Your ad\",\"message\":\"Ad " + adId + " is " + type
                + "\",\"notificationType\":\"" + type + "\",\"adUrl\":\"http://host/ask/v1/ads/" + adId
                + "\",\"adImageUrl\":\"http://host/images/" + adId + "\",\"adId\":\"" + adId + "\",\"accountId\":\"" + accountId + "\"}";
    }

    /** Delivers a push as the GCM receiver does (JSON under "title") and returns what it posted. */
    private List<Notification> push(String json) {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Clearing first makes the returned list hold only what this push posted, so get(0) is its
        // notification and an empty list means the push was dropped.
        manager.cancelAll();
        Intent receive = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
                .putExtra("from", "1234567890").putExtra("title", json);
        assertEquals(PushService.class.getName(), app.getPackageManager().resolveService(receive, 0).serviceInfo.name);
        final PushService service = Robolectric.buildService(PushService.class, receive).create().startCommand(0, 1).get();
        // The push may be handled on another thread, so the helper waits until the service stops
        // itself before reading notifications.
        StubBackend.waitFor(() -> shadowOf(service).isStoppedBySelf());
        return shadowOf(manager).getAllNotifications();
    }

    /** Taps the notification and opens the screen its PendingIntent starts. */
    private ActivityController<HomeActivity> tap(Notification notification) throws PendingIntent.CanceledException {
        // getNextStartedActivity removes one entry per call, so this drains starts recorded
        // earlier that would otherwise be read as the tap's.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // only the tap's activity is looked at
        }
        notification.contentIntent.send();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(HomeActivity.class, started).setup();
    }

    /**
     * Current pager item; the tests expect 0 for the ad list, 1 for chat and 3 for notifications.
     */
    private static int tab(HomeActivity home) {
        return ((ViewPager) home.findViewById(R.id.view_pager)).getCurrentItem();
    }

    @Test
    public void chatPushNotifiesCountsAndOpensTheChatTab() throws Exception {
        logIn("+8801711111111", "secret123");
        Notification notification = push(CHAT).get(0);
        assertEquals("Karim Traders", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Is the bike still available?", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(1, app.getUnreadMessagesRepository().getUnreadCount());

        // The chat tab shows the conversations, so the pending message counts as seen.
        assertEquals(1, tab(tap(notification).get()));
        assertEquals(0, app.getUnreadMessagesRepository().getUnreadCount());
    }

    @Test
    public void adPushOpensTheNotificationsTabAndAnExtendedAdsRenewalForItsOwner() throws Exception {
        logIn("+8801711111111", "secret123");
        Notification approved = push(adPush("ad-approved", "1004", RAHIM)).get(0);
        assertEquals("Ad 1004 is ad-approved", approved.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        ActivityController<HomeActivity> approvedHome = tap(approved);
        assertEquals(3, tab(approvedHome.get()));
        approvedHome.pause().stop();

        final HomeActivity home = tap(push(adPush("ad-extended", "1003", RAHIM)).get(0)).get();
        assertEquals(3, tab(home));
        // RenewAdActivity starts some time after home opens; the condition pops started activities
        // until one for RenewAdActivity carrying ad_id 1003 turns up.
        StubBackend.waitFor(() -> {
            Intent next = shadowOf(home).getNextStartedActivity();
            return next != null && RenewAdActivity.class.getName().equals(next.getComponent().getClassName())
                    && "1003".equals(next.getStringExtra("ad_id"));
        });
    }

    @Test
    public void renewPushForAnotherAccountOpensLogIn() throws Exception {
        logIn("+8801711111111", "secret123");
        HomeActivity home = tap(push(adPush("ad-extended", "1001", KARIM)).get(0)).get();
        // The login screen is expected right after setup, with no wait.
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void genericPushIsShownSignedOutAndOpensTheAdList() throws Exception {
        Notification notification = push("{\"id\":\"g1\",\"title\":\"Weekend deals\",\"message\":\"New bikes listed\"}").get(0);
        assertEquals("Weekend deals", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(0, tab(tap(notification).get()));
    }

    @Test
    public void chatPushesSignedOutOrMalformedAreDropped() {
        assertTrue(push(CHAT).isEmpty());
        // Text that is not JSON posts nothing; together with the signed-out chat push, it leaves
        // the unread count at 0.
        assertTrue(push("not json").isEmpty());
        assertEquals(0, app.getUnreadMessagesRepository().getUnreadCount());
    }

    @Test
    public void chatPushInTheForegroundOnlyUpdatesTheBadge() {
        logIn("+8801711111111", "secret123");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(push(CHAT).isEmpty());
        // The badge sits in the custom view of tab 1, the chat tab, and changes off the test
        // thread, hence the wait.
        TextView badge = (TextView) ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(1).getCustomView().findViewById(R.id.tab_badge);
        StubBackend.waitFor(() -> "1".equals(badge.getText().toString()));
        assertEquals(View.VISIBLE, badge.getVisibility());
    }
}
