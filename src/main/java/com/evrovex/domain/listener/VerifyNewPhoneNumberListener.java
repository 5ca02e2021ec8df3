package com.evrovex.domain.listener;

import com.evrovex.api.error.ErrorResponse;

/**
 * Hears the verification of a new phone number with its code.
 */
public interface VerifyNewPhoneNumberListener {

    void showCodeError();

    void onVerifyStarted();

    void onVerifySuccess();

    void onVerifyError(ErrorResponse errorResponse);
}
