package com.evrovex.domain.listener;

import com.evrovex.api.error.ErrorResponse;

/**
 * Hears the sign-up form's validation and the account creation.
 */
public interface CreateAccountListener {

    void onNameError();

    void onPhoneError();

    void onPasswordError();

    void onCategoryError();

    void onRequestStarted();

    void onAccountCreated();

    void onVerificationRequired();

    void onCreateAccountError(ErrorResponse error);
}
