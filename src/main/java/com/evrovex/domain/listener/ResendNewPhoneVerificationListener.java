package com.evrovex.domain.listener;

import com.evrovex.api.error.ErrorResponse;

/**
 * Hears the resending of the code for a new phone number.
 */
public interface ResendNewPhoneVerificationListener {

    void onResendStarted();

    void onResendSuccess();

    void onResendError(ErrorResponse errorResponse);
}
