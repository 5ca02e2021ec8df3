/*
 * The contract the forgot-password presenter drives. It covers loading and error display,
 * navigation to verification with the returned RecoverAccount, and getPhoneNumber to read the
 * user's input.
 */
package com.evrovex.ui.forgotpassword;

import com.evrovex.api.error.ErrorResponse;
import com.evrovex.api.model.RecoverAccount;

public interface ForgotPasswordView {
    void showLoading();
    void hideLoading();
    void clearPhoneNumberError();
    void showPhoneNumberError();
    void showError(ErrorResponse errorResponse);
    void openVerification(RecoverAccount recoverAccount);
    void showCodeSentMessage();

    String getPhoneNumber();
}
