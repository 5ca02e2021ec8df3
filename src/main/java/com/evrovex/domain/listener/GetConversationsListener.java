package com.evrovex.domain.listener;

import com.evrovex.api.error.ErrorResponse;
import com.evrovex.api.model.Conversation;
import java.util.List;

/**
 * Hears the loading of the signed-in user's conversations.
 */
public interface GetConversationsListener {

    void onConversationsStarted();

    void onConversationsLoaded(List<Conversation> conversations);

    void onConversationsError(ErrorResponse error);
}
