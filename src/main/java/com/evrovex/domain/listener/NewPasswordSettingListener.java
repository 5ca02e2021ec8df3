package com.evrovex.domain.listener;

import com.evrovex.api.error.ErrorResponse;

/**
 * Hears the setting of a new password after a recovery.
 */
public interface NewPasswordSettingListener {

    void onNewPasswordEmpty();

    void onConfirmPasswordEmpty();

    void onNewPasswordInvalid();

    void onConfirmPasswordInvalid();

    /**
     * The new password and its confirmation differ.
     */
    void onPasswordsMismatch();

    void onSubmitStarted();

    void onSuccess();

    void onError(ErrorResponse error);
}
