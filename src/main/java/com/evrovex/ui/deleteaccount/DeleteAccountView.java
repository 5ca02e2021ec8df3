/*
 * Calls DeleteAccountPresenter makes on the screen: toggling loading, setting or clearing the
 * password error, and reporting success or a retryable error.
 */
package com.evrovex.ui.deleteaccount;

import com.evrovex.api.error.ErrorResponse;

public interface DeleteAccountView {
    void showLoading();

    void hideLoading();

    void clearPasswordError();

    void showPasswordError();

    void showDeleteSuccess(String accountId);

    void showError(ErrorResponse error);
}
