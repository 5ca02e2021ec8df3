package com.evrovex.domain.interactor;

import com.evrovex.domain.listener.VerifyNewPhoneNumberListener;

/**
 * Confirms the session account's new phone number with the code sent to it.
 */
public interface VerifyNewPhoneNumberInteractor extends BaseInteractor {

    void verifyNewPhoneNumber(VerifyNewPhoneNumberListener listener, String newPhone, String verificationCode);

    void clearListener();
}
