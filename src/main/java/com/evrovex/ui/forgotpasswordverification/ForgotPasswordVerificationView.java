package com.evrovex.ui.forgotpasswordverification;

import com.evrovex.api.error.ErrorResponse;
import com.evrovex.api.model.RecoverAccount;

/**
 * What ForgotPasswordVerificationPresenter asks of the code screen. showError belongs to
 * verifying the code and showResendError to sending it again.
 */
public interface ForgotPasswordVerificationView {
    /**
     * Shows the number the code was sent to.
     */
    void showPhoneNumber();

    void showCodeError();

    void clearCodeError();

    void showLoading();

    void hideLoading();

    void openNewPassword();

    void showVerifySuccess();

    void showError(ErrorResponse errorResponse);

    void showResendError(ErrorResponse errorResponse);

    void showResendSuccess();

    void setRecoverAccount(RecoverAccount recoverAccount);

    String getPhone();

    String getVerificationCode();
}
