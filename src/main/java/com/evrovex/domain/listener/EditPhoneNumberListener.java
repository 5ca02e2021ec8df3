package com.evrovex.domain.listener;

import com.evrovex.api.error.ErrorResponse;

/**
 * Hears the change of the account phone number.
 */
public interface EditPhoneNumberListener {

    void onLoading();

    void onNewNumberError();

    void onCurrentNumberInvalid();

    void onCurrentNumberError();

    void onSuccess(String phoneNumber);

    void onError(ErrorResponse errorResponse);
}
