package com.evrovex.domain.listener;

import com.evrovex.api.error.ErrorResponse;

/**
 * Hears the contact form's validation and its sending.
 */
public interface SendMessageListener {

    void onNameError();

    void onContactError();

    void onMessageError();

    void onReasonError();

    void onReasonErrorCleared();

    void onSendStarted();

    void onSendSuccess();

    void onSendError(ErrorResponse error);
}
