/*
 * Callbacks for accepting or rejecting an offer shown as a chat message.
 */
package com.evrovex.ui.conversation;

public interface OfferActionListener {
    void onOfferAccepted(ChatMessage chatMessage);

    void onOfferRejected(ChatMessage chatMessage);
}
