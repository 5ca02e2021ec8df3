package com.evrovex.ui.login;

import com.evrovex.api.error.ErrorResponse;

/**
 * What LoginPresenter asks of the login screen. The phone and password errors mark the fields,
 * showError shows the message with a retry.
 */
public interface LoginView {
    void clearErrors();

    void openCreateAccount();

    void showProgress();

    void hideProgress();

    void showPhoneError();

    void showPasswordError();

    /**
     * Registers this device for push once the user is logged in.
     */
    void registerDevice();

    void onLoginSuccess();

    void showError(ErrorResponse error);
}
