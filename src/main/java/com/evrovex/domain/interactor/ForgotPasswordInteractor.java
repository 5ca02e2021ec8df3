package com.evrovex.domain.interactor;

import com.evrovex.domain.listener.ForgotPasswordListener;

/**
 * Asks for a password recovery code to be sent to a phone number.
 */
public interface ForgotPasswordInteractor extends BaseInteractor {

    void sendRecoverCode(ForgotPasswordListener listener, String phoneNumber);

    void cancel();
}
