/*
 * Contract for validating and sending a contact-form message to a detachable listener.
 */
package com.evrovex.domain.interactor;

import com.evrovex.domain.listener.SendMessageListener;

public interface SendMessageInteractor extends BaseInteractor {

    void sendMessage(SendMessageListener listener, String name, String contact, String message,
                     String reason, String defaultReason);

    void clearListener();
}
