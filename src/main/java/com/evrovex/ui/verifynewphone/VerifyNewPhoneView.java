package com.evrovex.ui.verifynewphone;

import com.evrovex.api.error.ErrorResponse;

/**
 * Screen contract for verifying a new phone number with the SMS code. VerifyNewPhonePresenter
 * reads the number and the typed code from it and shows the outcome of verifying and re-sending.
 */
public interface VerifyNewPhoneView {
    String getVerificationCode();

    String getNewPhone();

    void showSmsInfo();

    void clearCodeError();

    void showLoading();

    void hideLoading();

    void showVerifySuccess();

    /**
     * Verifying failed; its retry verifies again.
     */
    void showVerifyError(ErrorResponse errorResponse);

    void showCodeError();

    /**
     * Re-sending the code failed; its retry re-sends.
     */
    void showResendError(ErrorResponse errorResponse);

    void showResendSuccess();
}
