/*
 * Contract for resending verification for a new phone number, reporting to a detachable listener.
 */
package com.evrovex.domain.interactor;

import com.evrovex.domain.listener.ResendNewPhoneVerificationListener;

public interface ResendNewPhoneNumberVerificationInteractor extends BaseInteractor {

    void resendNewPhoneVerification(ResendNewPhoneVerificationListener listener, String newPhone);

    void clearListener();
}
