package com.evrovex.domain.listener;

import com.evrovex.api.error.ErrorResponse;

/**
 * Hears the change of the account password.
 */
public interface EditPasswordListener {

    void onCurrentPasswordError();

    void onNewPasswordError();

    void onConfirmPasswordError();

    /**
     * The new password and its confirmation differ.
     */
    void onPasswordsMismatch();

    void onChangeStarted();

    void onChangeSuccess();

    void onError(ErrorResponse error);
}
