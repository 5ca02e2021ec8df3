package com.evrovex.ui.verifyaccount;

import com.evrovex.api.error.ErrorResponse;

/**
 * What VerifyAccountPresenter asks of the SMS code screen. showError belongs to verifying and
 * showResendError to resending the code.
 */
public interface VerifyAccountView {
    void showLoading();

    void hideLoading();

    void showPhoneNumber(String phoneNumber);

    void showCodeError();

    void clearCodeError();

    void showVerifySuccess();

    void showError(ErrorResponse errorResponse);

    void showResendSuccess();

    void showResendError(ErrorResponse errorResponse);
}
