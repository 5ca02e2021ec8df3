package com.evrovex.domain.interactor;

import com.evrovex.domain.listener.ForgotPasswordVerificationListener;

/**
 * Checks the password recovery code sent to a phone number.
 */
public interface ForgotPasswordVerificationInteractor extends BaseInteractor {

    void verify(ForgotPasswordVerificationListener listener, String phoneNumber, String code);

    void cancel();
}
