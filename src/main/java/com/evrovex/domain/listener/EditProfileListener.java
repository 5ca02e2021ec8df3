/*
 * Separates failures: onSaveFailed and onValidationFailed both carry an ErrorResponse, while
 * onNameInvalid carries nothing.
 */
package com.evrovex.domain.listener;

import com.evrovex.api.error.ErrorResponse;
import com.evrovex.api.model.AccountInfo;

/**
 * Hears the saving of the profile.
 */
public interface EditProfileListener {

    void onSaveStarted();

    void onSaveSucceeded(AccountInfo accountInfo);

    void onSaveFailed(ErrorResponse errors);

    void onValidationFailed(ErrorResponse errors);

    void onNameInvalid();
}
