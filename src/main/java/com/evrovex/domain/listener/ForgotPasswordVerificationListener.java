package com.evrovex.domain.listener;

import com.evrovex.api.error.ErrorResponse;
import com.evrovex.api.model.RecoverAccount;

/**
 * Hears the check of a password recovery code.
 */
public interface ForgotPasswordVerificationListener {

    /**
     * The verification request has started.
     */
    void onVerificationStarted();

    /**
     * The code was rejected before any request was sent.
     */
    void onCodeInvalid();

    void onVerificationAccepted(RecoverAccount recoverAccount);

    void onVerificationError(ErrorResponse errorResponse);
}
