/*
 * Receives the conversation the user taps in the list; ChatFragment implements it.
 */
package com.evrovex.ui.chat;

import com.evrovex.api.model.Conversation;

public interface OnConversationSelectionListener {
    void onConversationSelected(Conversation selectedConversation);
}
