package com.evrovex.domain.listener;

import com.evrovex.api.error.ErrorResponse;

/**
 * Hears the resending of the account verification code.
 */
public interface SendVerificationCodeListener {

    void onResendStarted();

    void onResendSuccess();

    void onResendError(ErrorResponse errorResponse);
}
