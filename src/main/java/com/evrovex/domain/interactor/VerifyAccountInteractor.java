/*
 * Contract for submitting an account verification code, with a detachable listener.
 */
package com.evrovex.domain.interactor;

import com.evrovex.domain.listener.VerifyAccountListener;

public interface VerifyAccountInteractor extends BaseInteractor {

    void verifyAccount(VerifyAccountListener listener, String verificationCode);

    void clearListener();
}
