/*
 * Runs one buyer–seller chat room for an ad over XMPP. It turns each incoming room message into a
 * ChatMessage for the view, and it sends plain text plus offer, accept and reject messages built
 * from note templates. The constructor builds the connection and room but does not connect;
 * attachView starts connectXmpp on a background thread. Notes come from the session cache or
 * NotesInteractor, and onNotesLoaded fills the default text and the templates that the offer
 * methods read. Once notes are loaded and login is done, in either order, scheduleAutoReply runs a
 * one-shot timer that may show default text and send a pending offer.
 */
package com.evrovex.ui.conversation;

import com.evrovex.ArotApplication;
import com.evrovex.api.model.AccountInfo;
import com.evrovex.api.model.Ad;
import com.evrovex.api.model.Conversation;
import com.evrovex.api.model.Image;
import com.evrovex.api.model.Note;
import com.evrovex.api.model.SellerInfo;
import com.evrovex.api.util.JsonBuilder;
import com.evrovex.data.UserSession;
import com.evrovex.domain.interactor.NotesInteractor;
import com.evrovex.domain.listener.NotesListener;
import com.evrovex.ui.mvp.BasePresenter;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.MessageListener;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smack.util.StringUtils;
import org.jivesoftware.smackx.delay.packet.DelayInformation;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;

public class ConversationPresenter extends BasePresenter<ConversationView> implements NotesListener, ConnectionListener, MessageListener {
    /**
     * Created and given this presenter as connection listener in the constructor; connected, used
     * and disconnected only through the methods below.
     */
    XMPPTCPConnection connection;
    private NotesInteractor notesInteractor;
    private Conversation.Room room;
    private Ad ad;
    /**
     * Numeric user id used both as the XMPP login name and as the room nickname, and compared with
     * incoming nicknames to tell own messages apart.
     */
    private int userId;
    private SellerInfo sellerInfo;
    private AccountInfo buyerInfo;
    private XMPPTCPConnectionConfiguration config;
    private MultiUserChat chat;
    /**
     * The three avatar and name fields are picked once in the constructor, depending on whether
     * the session user is the buyer.
     */
    private String myAvatarId;
    private String otherAvatarId;
    private String otherName;
    private UserSession session;
    /**
     * Body of the last note whose display type is DEFAULT; shown by the auto-reply task only to
     * buyers.
     */
    private String defaultText;
    /**
     * Non-null only while an auto-reply task is pending; read and cleared both here and on the
     * Timer thread.
     */
    private Timer timer;
    /**
     * Set after the auto-reply task has run to the end, so later logins or note loads do not
     * schedule it again.
     */
    private boolean timerDone;
    /**
     * The three templates stay null until onNotesLoaded; their BUYER, SELLER and PRICE
     * placeholders are replaced when a message is built.
     */
    private String offerTemplate;
    private String rejectTemplate;
    private String acceptTemplate;

    public ConversationPresenter(NotesInteractor notesInteractor, Conversation conversation, UserSession
            session) {
        this.notesInteractor = notesInteractor;
        this.room = conversation.getRoom();
        this.ad = conversation.getAd();
        this.sellerInfo = conversation.getSellerInfo();
        this.buyerInfo = conversation.getBuyerInfo();
        // Any session user whose id does not equal the buyer id gets the seller's side here.
        if (session.getUserId().equals(buyerInfo.getId())) {
            this.myAvatarId = buyerInfo.getAvatarId();
            this.otherAvatarId = sellerInfo.getAvatarId();
            this.otherName = sellerInfo.getOwnerName();
        } else {
            this.myAvatarId = sellerInfo.getAvatarId();
            this.otherAvatarId = buyerInfo.getAvatarId();
            this.otherName = buyerInfo.getOwnerName();
        }

        this.session = session;

        userId = session.getNumericUserId();

        // TLS is required, the port is 5222 and connecting may take up to 30 seconds.
        config = XMPPTCPConnectionConfiguration.builder()
                .setSecurityMode(ConnectionConfiguration.SecurityMode.required)
                .setCompressionEnabled(true)
                .setHost(ArotApplication.chatHost())
                .setResource("android_app")
                .setServiceName("chat.classifieds.example")
                .setConnectTimeout(30000)
                .setPort(5222)
                .setDebuggerEnabled(true)
                .build();
        connection = new XMPPTCPConnection(config);

        // Routes authenticated and connectionClosedOnError back to this presenter.
        connection.addConnectionListener(this);

        // The room is looked up now but joined only after login in connectXmpp; only
        // processMessage adds items to the view, so messages this user sends appear when the room
        // delivers them back.
        chat = MultiUserChatManager.getInstanceFor(connection).getMultiUserChat(room.getId());
        chat.addMessageListener(this);
    }

    @Override
    public final void attachView(ConversationView view) {
        super.attachView(view);

        // Connecting is skipped when the inherited wasCreated flag is set, so reattaching a view
        // does not open a second session.
        if (!wasCreated) {
            connectXmpp();
        }

        // Uses the first ad tag whose trimmed lowercase form equals a replacements key; for
        // example, tag " Cars " with key "cars" and value "auto" sets prefix + "_auto". The done
        // flag ends the outer loop after that first match.
        if (ad.getTags() != null && ad.getTags().size() > 0) {
            boolean done = false;
            for (String tag : ad.getTags()) {
                if (!done) {
                    Map<String, String> replacements = view.getReplacements();
                    for (Map.Entry<String, String> entry : replacements.entrySet()) {
                        if (tag.trim().toLowerCase().contentEquals(entry.getKey())) {
                            view.setEventName(view.getEventNamePrefix() + "_" + entry.getValue());
                            done = true;
                            break;
                        }
                    }
                } else {
                    break;
                }
            }

        }
    }

    /**
     * Cached notes are used if present and non-empty; otherwise the interactor loads them and
     * calls back onNotesLoaded.
     */
    public final void loadNotes() {
        List<Note> cachedNotes = (List<Note>) session.getCachedObject(view.getCacheKey(), new TypeToken<List<Note>>() {
        }.getType());
        if (cachedNotes != null && cachedNotes.size() > 0) {
            onNotesLoaded(cachedNotes);
        } else {
            notesInteractor.loadNotes(this);
        }
    }

    @Override
    public final void destroy() {
        // Disconnecting is network work, so it runs on its own thread.
        new Thread() {
            @Override
            public void run() {
                if (connection != null && connection.isConnected()) {
                    connection.disconnect();
                }
            }
        }.start();
        // A local copy is taken because the timer task may set the field to null on its own
        // thread.
        Timer pendingTimer = timer;
        if (pendingTimer != null) {
            pendingTimer.cancel();
        }
        notesInteractor.release();
        super.destroy();
    }

    /**
     * Connect, login, join and presence must run in this order, each needing the step before; any
     * exception stops the chain and shows the generic error.
     */
    final void connectXmpp() {
        new Thread() {
            @Override
            public void run() {
                try {
                    view.hideErrors();
                    view.showLoading();
                    connection.connect();
                    connection.login(userId + "", session.getChatPassword());
                    chat.join(userId + "");
                    connection.sendStanza(new Presence(Presence.Type.available));

                    if (view != null) {
                        view.hideLoading();
                    }

                } catch (Exception e) {
                    if (view != null) {
                        view.showGenericError();
                    }
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Requires offerTemplate to be loaded; a NotConnectedException is only printed, and
     * onMessageSent is not called.
     */
    public final void sendOffer(int price) {
        Message message = new Message();
        String body = offerTemplate
                .replace("BUYER", buyerInfo.getOwnerName())
                .replace("SELLER", sellerInfo.getOwnerName())
                .replace("PRICE", "<b>" + view.formatPrice(price) + "</b>");
        message.setBody(body);
        // The OFFER stanza id is what makes processMessage render this message as an offer
        // template.
        message.setStanzaId(newStanzaId(Note.TemplateType.OFFER));
        try {
            chat.sendMessage(message);
            view.onMessageSent(ad);
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
        }
    }

    public final void acceptOffer(ChatMessage offerItem) {
        // An offer already answered is ignored, so each offer gets one reply.
        if (!view.isOfferConsumed(offerItem.getStanzaId())) {
            Message message = new Message();
            // The price is every digit in the offer text joined together; for example, "Offer
            // <b>1,200</b>" gives "1200".
            String price = offerItem.getMessage().replaceAll("\\D+", "");
            String body = acceptTemplate
                    .replace("BUYER", buyerInfo.getOwnerName())
                    .replace("SELLER", sellerInfo.getOwnerName())
                    .replace("PRICE", "<b>" + price + "</b>");
            message.setBody(body);
            message.setStanzaId(newStanzaId(Note.TemplateType.ACCEPT));
            sendAndDisplay(message, offerItem.getStanzaId());

            // The ad's category id must be numeric text, because Integer.parseInt converts it
            // here.
            view.logJson(JsonBuilder.buildAcceptOfferTrackerRequest(
                    System.currentTimeMillis(),
                    ad.getId(),
                    ad.getState(),
                    sellerInfo.getAccountType(),
                    Integer.parseInt(ad.getCategoryId()),
                    ad.getRegionId(),
                    ad.getTags(),
                    ad.getOwnerId(),
                    room.getId(),
                    offerItem.getStanzaId(),
                    buyerInfo.getNumericId(),
                    sellerInfo.getNumericId(),
                    sellerInfo.getId()
                    )
            );
            view.logEvent("Offer-Accepted",price);
        }
    }

    public final void rejectOffer(ChatMessage offerItem) {
        if (!view.isOfferConsumed(offerItem.getStanzaId())) {
            Message message = new Message();
            String body = rejectTemplate
                    .replace("BUYER", buyerInfo.getOwnerName())
                    .replace("SELLER", sellerInfo.getOwnerName());
            message.setBody(body);
            message.setStanzaId(newStanzaId(Note.TemplateType.REJECT));
            sendAndDisplay(message, offerItem.getStanzaId());
            view.logEvent("Offer-Rejected",offerItem.getMessage().replaceAll("\\D+", ""));
        }
    }

    /**
     * Joins the template type's string form, "_APP_" and the current time in milliseconds;
     * processMessage later finds the type by substring.
     */
    private static String newStanzaId(Note.TemplateType templateType) {
        return templateType + "_APP_" + new java.util.Date().getTime();
    }

    public final void sendMessage(String body) {
        try {
            chat.sendMessage(body);
            view.onMessageSent(ad);
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
        }
    }

    /**
     * The offer is marked answered, with an empty body, only after the send did not throw.
     */
    private void sendAndDisplay(Message message, String stanzaId) {
        try {
            chat.sendMessage(message);
            view.onMessageSent(ad);
            view.markOfferAnswered(stanzaId, "");
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void connected(XMPPConnection connection) {

    }

    @Override
    public void authenticated(XMPPConnection connection, boolean resumed) {
        // Schedules only if notes are already shown; if they are not, onNotesLoaded schedules once
        // it sees the connection is authenticated.
        if (view != null && !timerDone && !view.hasNoNotes()) {
            scheduleAutoReply();
        }
    }

    @Override
    public void connectionClosed() {

    }

    @Override
    public void connectionClosedOnError(Exception e) {
        if (view != null) {
            view.showGenericError();
        }
    }

    @Override
    public void reconnectionSuccessful() {

    }

    @Override
    public void reconnectingIn(int seconds) {

    }

    @Override
    public void reconnectionFailed(Exception e) {

    }

    @Override
    public void processMessage(Message message) {
        // Messages replayed from room history carry a delay stamp, which is used as their time;
        // live messages get the current time.
        DelayInformation inf = DelayInformation.from(message);
        Date sentAt = inf == null ? new Date() : inf.getStamp();
        long time = sentAt.getTime();

        String from = message.getFrom();
        // The nickname is the part of the room JID after "/". A message from the room itself, such
        // as its subject, has no "/" and is not shown.
        String[] fromParts = from.split("/");
        if (fromParts.length < 2) {
            return;
        }
        from = fromParts[1];
        boolean me;
        if (from.contains("_")) {
            me = from.split("_")[0].equals(String.valueOf(userId));
        } else {
            me = from.equals(String.valueOf(userId));
        }

        ChatMessage fakeItem = new ChatMessage();
        if (me) {
            fakeItem.setChatAvatarId(myAvatarId);
            fakeItem.setChatAvatar(new Image(myAvatarId, null, null));
        } else {
            fakeItem.setChatAvatarId(otherAvatarId);
            fakeItem.setChatAvatar(new Image(otherAvatarId, null, null));
            fakeItem.setChatUserName(otherName);
        }

        fakeItem.setMessage(message.getBody());
        fakeItem.setDate(time);
        fakeItem.setBuyerInfo(buyerInfo);
        fakeItem.setSellerInfo(sellerInfo);
        fakeItem.setMe(me);

        // Messages without a stanza id keep the item's default note and display types.
        if (StringUtils.isNotEmpty(message.getStanzaId())) {
            fakeItem.setSanzaId(message.getStanzaId());

            // Types are matched by substring in the order offer, accept, reject, and the first
            // match wins; any other id is shown as plain text.
            if (message.getStanzaId().contains(Note.TemplateType.OFFER.getType().toUpperCase())) {
                fakeItem.setNoteType(getNoteType());
                fakeItem.setDisplayType(Note.DisplayType.TEMPLATE);

                fakeItem.setTemplateType(Note.TemplateType.OFFER);

                // Marks an offer that was already answered so that the view does not offer another
                // reply to it.
                if (view.isOfferConsumed(message.getStanzaId())) {
                    fakeItem.setOfferConsumed(true);
                }

            } else if (message.getStanzaId().contains(Note.TemplateType.ACCEPT.getType().toUpperCase())) {
                fakeItem.setNoteType(getNoteType());
                fakeItem.setDisplayType(Note.DisplayType.TEMPLATE);

                fakeItem.setTemplateType(Note.TemplateType.ACCEPT);
            } else if (message.getStanzaId().contains(Note.TemplateType.REJECT.getType().toUpperCase())) {
                fakeItem.setNoteType(getNoteType());
                fakeItem.setDisplayType(Note.DisplayType.TEMPLATE);

                fakeItem.setTemplateType(Note.TemplateType.REJECT);
            } else {
                fakeItem.setNoteType(getNoteType());
                fakeItem.setDisplayType(Note.DisplayType.TEXT);
            }
        }

        view.addMessage(fakeItem);
    }

    /**
     * Does nothing when the connection is down.
     */
    final void sendStanza(Stanza stanza) {
        try {
            if (connection.isConnected()) {
                connection.sendStanza(stanza);
            }
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onNotesLoaded(List<Note> notes) {
        // Notes of the user's own role or BOTH are shown; DEFAULT notes are never shown and only
        // supply defaultText. Templates are read from the full, unfiltered list.
        if (view != null) {
            List<Note> filteredNotes = new ArrayList<>();
            Note.NoteType type = getNoteType();
            for (Note note : notes) {
                if (note.displayType == Note.DisplayType.DEFAULT) {
                    defaultText = note.body;
                } else if (note.noteType == type || note.noteType == Note.NoteType.BOTH) {
                    filteredNotes.add(note);
                }
            }

            storeTemplates(notes);

            if (filteredNotes.size() > 0) {
                view.showNotes(filteredNotes);
            }

            // Covers login finishing before the notes arrive.
            if (connection.isAuthenticated() && !timerDone) {
                scheduleAutoReply();
            }
        }
    }

    /**
     * When several notes share a template type, the last one in the list wins.
     */
    private void storeTemplates(List<Note> notes) {
        for (Note note : notes) {
            if (note.displayType == Note.DisplayType.TEMPLATE) {
                if (note.templateType == Note.TemplateType.OFFER) {
                    offerTemplate = note.body;
                } else if (note.templateType == Note.TemplateType.ACCEPT) {
                    acceptTemplate = note.body;
                } else if (note.templateType == Note.TemplateType.REJECT) {
                    rejectTemplate = note.body;
                }
            }
        }
    }

    /**
     * Synchronized together with the null check, so at most one task is pending. The task runs
     * once, about 1000 ms later, on the Timer thread.
     */
    private synchronized void scheduleAutoReply() {
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (view != null) {
                        // Default text is shown only to buyers, and only when the view allows it
                        // and the text is non-empty.
                        if (view.shouldShowDefault() && getNoteType() == Note.NoteType.BUYER && StringUtils.isNotEmpty(defaultText)) {
                            view.showDefaultText(defaultText);
                        }

                        if (view.getOfferPrice() != null) {
                            // The timer is dropped without setting timerDone, so the offer can be
                            // sent once templates arrive.
                            if (offerTemplate == null) {
                                // Notes are not loaded yet; onNotesLoaded schedules again.
                                timer.cancel();
                                timer = null;
                                return;
                            }
                            sendOffer(view.getOfferPrice());
                        }

                        timerDone = true;
                        timer.cancel();
                        timer = null;
                    }
                }
            }, 1000);
        }
    }

    /**
     * The seller is recognised by the seller id; every other user counts as a buyer.
     */
    private Note.NoteType getNoteType() {
        return session.getUserId().equals(sellerInfo.getId()) ? Note.NoteType.SELLER : Note.NoteType.BUYER;
    }
}
