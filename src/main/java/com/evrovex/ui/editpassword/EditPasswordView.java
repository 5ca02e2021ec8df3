package com.evrovex.ui.editpassword;

import com.evrovex.api.error.ErrorResponse;

/**
 * Screen contract for changing the password. EditPasswordPresenter marks the fields, shows loading
 * and failures, and reports a changed password.
 */
public interface EditPasswordView {
    void showCurrentPasswordError();

    void showNewPasswordError();

    void showConfirmPasswordError();

    void showPasswordsMismatchError();

    void onPasswordChanged();

    void showError(ErrorResponse error);

    void showLoading();

    void hideLoading();

    void clearErrors();
}
