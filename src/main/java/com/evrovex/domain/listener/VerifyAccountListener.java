package com.evrovex.domain.listener;

import com.evrovex.api.error.ErrorResponse;

/**
 * Hears the verification of a new account with its code.
 */
public interface VerifyAccountListener {

    void onVerificationCodeInvalid();

    void onVerifyStarted();

    void onVerifySuccess();

    void onVerifyError(ErrorResponse errorResponse);
}
