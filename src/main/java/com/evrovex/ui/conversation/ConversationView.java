/*
 * Screen operations the conversation presenter calls: loading and error state, notes, chat items,
 * offer state and price formatting, auto-reply hooks, and analytics logging.
 */
package com.evrovex.ui.conversation;

import com.evrovex.api.model.Ad;
import com.evrovex.api.model.Note;
import com.evrovex.ui.common.ErrorView;

import java.util.List;
import java.util.Map;

public interface ConversationView extends ErrorView {
    void hideErrors();

    void showLoading();

    void hideLoading();

    void showNotes(List<Note> filteredNotes);

    Map<String, String> getReplacements();

    String getEventNamePrefix();

    void setEventName(String s);

    void addMessage(ChatMessage chatMessage);

    void markOfferAnswered(String stanzaId, String body);

    CharSequence formatPrice(double price);

    void onMessageSent(Ad ad);

    boolean shouldShowDefault();

    void showDefaultText(String defaultText);

    Integer getOfferPrice();

    boolean hasNoNotes();

    String getCacheKey();

    /**
     * Checked both before replying to an offer and when an incoming offer is rendered.
     */
    boolean isOfferConsumed(String stanzaId);

    void logEvent(String eventName, String params);

    void logJson(String body);
}
