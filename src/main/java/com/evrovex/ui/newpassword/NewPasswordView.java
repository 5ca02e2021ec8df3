package com.evrovex.ui.newpassword;

import com.evrovex.api.error.ErrorResponse;

/**
 * What NewPasswordPresenter asks of the new-password screen. The getters give the recovered
 * account and the raw field text.
 */
public interface NewPasswordView {
    void showProgress();

    void hideProgress();

    void clearErrors();

    String getAccountId();

    String getAccountJwt();

    String getNewPassword();

    String getConfirmPassword();

    void showNewPasswordRequired();

    void showConfirmPasswordRequired();

    void showNewPasswordInvalid();

    void showConfirmPasswordInvalid();

    void showNewPasswordWeak();

    void showSuccess();

    void navigateToLogin();

    void showError(ErrorResponse error);
}
