package com.evrovex.domain.interactor;

import com.evrovex.domain.listener.SendMessageListener;

/**
 * Validates the contact form fields and sends them as a message, reporting through a listener.
 */
public interface SendMessageInteractor extends BaseInteractor {

    void sendMessage(SendMessageListener listener, String name, String email, String phone,
                     String text, String otherText);

    void clearListener();
}
