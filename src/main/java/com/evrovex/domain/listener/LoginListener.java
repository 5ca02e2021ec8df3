package com.evrovex.domain.listener;

import com.evrovex.api.error.ErrorResponse;

/**
 * Hears the login form's validation and the login.
 */
public interface LoginListener {

    void showPhoneError();

    void showPasswordError();

    void showProgress();

    void onLoginSuccess();

    void onError(ErrorResponse error);
}
