package com.evrovex.domain.listener;

import com.evrovex.api.error.ErrorResponse;
import com.evrovex.api.model.Conversation;

/**
 * Hears the creation of a chat room about an ad.
 */
public interface CreateRoomListener {

    void onCreateRoomStarted();

    void onRoomCreated(Conversation.Room room);

    void onError(ErrorResponse errorResponse);
}
