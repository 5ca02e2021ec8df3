package com.evrovex.ui.editphone;

import com.evrovex.api.error.ErrorResponse;

/**
 * Screen contract for changing the account's phone number. EditPhonePresenter shows loading, the
 * field errors and failures, and moves on to verifying the new number.
 */
public interface EditPhoneView {
    void showLoading();

    void hideLoading();

    void clearErrors();

    /**
     * The current number was left empty.
     */
    void showCurrentNumberError();

    void showCurrentNumberInvalid();

    void showNewNumberError();

    void showError(ErrorResponse errorResponse);

    void navigateToVerify(String newPhoneNumber);
}
