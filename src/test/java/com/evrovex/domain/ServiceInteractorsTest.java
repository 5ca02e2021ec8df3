package com.evrovex.domain;

import com.evrovex.ArotApplication;
import com.evrovex.api.KhalApi;
import com.evrovex.api.RunnerApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.api.model.Ad;
import com.evrovex.api.model.Category;
import com.evrovex.api.model.ComplainType;
import com.evrovex.api.model.ContactReason;
import com.evrovex.api.model.Conversation;
import com.evrovex.api.model.KhalConfig;
import com.evrovex.api.model.Note;
import com.evrovex.api.model.Notification;
import com.evrovex.data.IpAddressProvider;
import com.evrovex.data.UserSession;
import com.evrovex.domain.interactor.AppConfigInteractorImpl;
import com.evrovex.domain.interactor.CreateRoomInteractorImpl;
import com.evrovex.domain.interactor.GetComplainTypesInteractorImpl;
import com.evrovex.domain.interactor.GetContactReasonsInteractorImpl;
import com.evrovex.domain.interactor.GetConversationsInteractorImpl;
import com.evrovex.domain.interactor.LoadBusinessCategoriesInteractorImpl;
import com.evrovex.domain.interactor.LoadCategoriesInteractorImpl;
import com.evrovex.domain.interactor.NotesInteractorImpl;
import com.evrovex.domain.interactor.NotificationsInteractorImpl;
import com.evrovex.domain.interactor.ReportAdInteractorImpl;
import com.evrovex.domain.interactor.SendMessageInteractorImpl;
import com.evrovex.domain.interactor.UpdateNotificationInteractorImpl;
import com.evrovex.domain.listener.CreateRoomListener;
import com.evrovex.domain.listener.GetComplainTypesListener;
import com.evrovex.domain.listener.GetContactReasonsListener;
import com.evrovex.domain.listener.GetConversationsListener;
import com.evrovex.domain.listener.LoadCategoriesListener;
import com.evrovex.domain.listener.NotesListener;
import com.evrovex.domain.listener.NotificationsListener;
import com.evrovex.domain.listener.ReportAdListener;
import com.evrovex.domain.listener.SendMessageListener;
import com.evrovex.domain.listener.UpdateNotificationListener;
import com.evrovex.ui.home.AppConfigListener;
import com.evrovex.util.validator.NotEmptyValidator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Categories and app config; reports and the contact form; notifications, conversations and notes. */
@RunWith(RobolectricTestRunner.class)
public class ServiceInteractorsTest extends StandIn {

    private static ErrorResponseFactory errors() {
        return app().getErrorResponseFactory();
    }

    @Test
    public void categoriesAndTheAppConfigAreLoaded() {
        Heard all = new Heard();
        new LoadCategoriesInteractorImpl(app().getPinionApi(), errors()).loadCategories(all.as(LoadCategoriesListener.class));
        assertEquals(6, all.<List<Category>>await("onCategoriesLoaded").size());
        Heard bikes = new Heard();
        new LoadCategoriesInteractorImpl(app().getPinionApi(), errors()).loadCategory(bikes.as(LoadCategoriesListener.class), 6);
        Category bike = bikes.<List<Category>>await("onCategoriesLoaded").get(0);
        assertEquals("Bikes", bike.getName());
        assertEquals(3, bike.getFilters().size());
        Heard business = new Heard();
        new LoadBusinessCategoriesInteractorImpl(app().getPinionApi(), errors()).loadCategories(business.as(LoadCategoriesListener.class));
        assertEquals(5, business.<List<Category>>await("onCategoriesLoaded").size());

        Heard config = new Heard();
        KhalApi khal = app().createRetrofit(ArotApplication.apiUrl("khal")).create(KhalApi.class);
        new AppConfigInteractorImpl(khal, errors()).loadAppConfig(config.as(AppConfigListener.class));
        KhalConfig loaded = config.await("onConfigLoaded");
        assertEquals(400004, loaded.getVersionCode());
        assertEquals(backend.server.getBaseUrl() + "/images/banner-welcome.png", loaded.getBannerConfig().getBannerUrl());
    }

    @Test
    public void anAdIsReportedAndAContactMessageSent() {
        Heard types = new Heard();
        new GetComplainTypesInteractorImpl(app().getRatApi(), errors()).load(types.as(GetComplainTypesListener.class));
        ComplainType duplicate = types.<List<ComplainType>>await("onComplainTypesLoaded").get(1);
        Ad ad = new Ad();
        ad.setFullId("AD-1002");
        Heard reported = new Heard();
        new ReportAdInteractorImpl(app().getRatApi(), errors()).reportAd(reported.as(
                ReportAdListener.class), ad, duplicate, "Posted twice");
        reported.await("onReportSuccess");
        assertEquals("{\"reason\":2,\"ad_id\":\"AD-1002\",\"comments\":\"Posted twice\"}",
                backend.server.records("reports").get(0).get("attributes").toString());

        Heard reasons = new Heard();
        new GetContactReasonsInteractorImpl(app().getRatApi(), errors()).fetchReasons(reasons.as(GetContactReasonsListener.class));
        ContactReason reason = reasons.<List<ContactReason>>await("onReasonsLoaded").get(0);
        Heard sent = new Heard();
        new SendMessageInteractorImpl(app().getRatApi(), errors(), new NotEmptyValidator(), new IpAddressProvider())
                .sendMessage(sent.as(SendMessageListener.class), "Rahim", "+8801711111111", "I cannot log in.", reason.name, "Select a reason");
        sent.await("onSendSuccess");
        assertEquals("Problem with my account",
                backend.server.records("contact-forms").get(0).getAsJsonObject("attributes").get("reason").getAsString());
    }

    @Test
    public void notificationsConversationsAndNotesOfTheSignedInUser() {
        logIn("+8801711111111", "secret123");
        UserSession session = app().getUserSession();
        RunnerApi runner = app().createRetrofit(ArotApplication.apiUrl("runner")).create(RunnerApi.class);
        Heard loaded = new Heard();
        new NotificationsInteractorImpl(runner, session, errors()).loadNotifications(loaded.as(NotificationsListener.class));
        Notification unread = null;
        for (Notification n : loaded.<List<Notification>>await("onNotificationsLoaded")) {
            unread = n.isHighlighted() ? n : unread;
        }
        Heard marked = new Heard();
        new UpdateNotificationInteractorImpl(runner, session, errors()).updateNotification(unread, marked.as(UpdateNotificationListener.class));
        marked.await("clearPendingHighlight");
        Heard reloaded = new Heard();
        new NotificationsInteractorImpl(runner, session, errors()).loadNotifications(reloaded.as(NotificationsListener.class));
        for (Notification n : reloaded.<List<Notification>>await("onNotificationsLoaded")) {
            assertFalse(n.getNotificationId().equals(unread.getNotificationId()) && n.isHighlighted());
        }

        Heard room = new Heard();
        new CreateRoomInteractorImpl(app().getParrotApi(), session, errors())
                .createRoom(room.as(CreateRoomListener.class), "1002", 102, "Rahim Uddin", "Yamaha FZS V3", null);
        String roomId = room.<Conversation.Room>await("onRoomCreated").getId();
        Heard conversations = new Heard();
        new GetConversationsInteractorImpl(app().getPigeonApi(), app().getParrotApi(), errors(), session)
                .loadConversations(conversations.as(GetConversationsListener.class));
        List<Conversation> list = conversations.await("onConversationsLoaded");
        assertEquals(2, list.size());
        boolean listed = false;
        for (Conversation c : list) {
            listed |= c.getRoom().getId().equals(roomId);
        }
        assertTrue(listed);

        Heard notes = new Heard();
        new NotesInteractorImpl(app().getChirkutApi(), errors()).loadNotes(notes.as(NotesListener.class));
        // Five live notes, then the three templates.
        assertEquals(8, notes.<List<Note>>await("onNotesLoaded").size());
    }
}
