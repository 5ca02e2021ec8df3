/*
 * Contract for requesting a verification code resend, reported to a detachable listener.
 */
package com.evrovex.domain.interactor;

import com.evrovex.domain.listener.SendVerificationCodeListener;

public interface SendVerificationCodeInteractor extends BaseInteractor {

    void sendVerificationCode(SendVerificationCodeListener listener);

    void clearListener();
}
