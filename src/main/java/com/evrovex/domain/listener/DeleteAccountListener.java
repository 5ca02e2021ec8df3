package com.evrovex.domain.listener;

import com.evrovex.api.error.ErrorResponse;

/**
 * Hears the deletion of the signed-in account.
 */
public interface DeleteAccountListener {

    void onPasswordInvalid();

    void onDeleteStarted();

    void onDeleteSuccess(String accountId);

    void onDeleteError(ErrorResponse error);
}
