package com.evrovex.domain.listener;

import com.evrovex.api.error.ErrorResponse;
import com.evrovex.api.model.RecoverAccount;

/**
 * Hears the request for a password recovery code.
 */
public interface ForgotPasswordListener {

    void onSendStarted();

    void onPhoneNumberInvalid();

    void onSendSuccess(RecoverAccount recoverAccount);

    void onSendFailure(ErrorResponse errorResponse);
}
