/*
 * Wires the new-phone verification screen: VerifyNewPhoneNumberInteractorImpl and
 * ResendNewPhoneNumberVerificationInteractorImpl take the same PigeonApi, UserSession and
 * ErrorResponseFactory types, and both feed VerifyNewPhonePresenter. Every method is static and
 * constructs a new object per call. Unlike the verify-account wiring, this module has no method
 * creating the String validator, so provideVerifyNewPhoneNumberInteractor takes it as a parameter.
 */
package com.evrovex.di.verifynewphone;

import com.evrovex.api.PigeonApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.data.UserSession;
import com.evrovex.domain.interactor.ResendNewPhoneNumberVerificationInteractor;
import com.evrovex.domain.interactor.ResendNewPhoneNumberVerificationInteractorImpl;
import com.evrovex.domain.interactor.VerifyNewPhoneNumberInteractor;
import com.evrovex.domain.interactor.VerifyNewPhoneNumberInteractorImpl;
import com.evrovex.ui.verifynewphone.VerifyNewPhonePresenter;
import com.evrovex.util.validator.Validator;

public class VerifyNewPhoneModule {

  /**
   * The presenter takes only the two interactors and receives no UserSession directly, unlike
   * VerifyAccountPresenter.
   */
  static VerifyNewPhonePresenter provideVerifyNewPhonePresenter(
      VerifyNewPhoneNumberInteractor verifyNewPhoneNumberInteractor,
      ResendNewPhoneNumberVerificationInteractor resendNewPhoneNumberVerificationInteractor) {
    return new VerifyNewPhonePresenter(verifyNewPhoneNumberInteractor,
        resendNewPhoneNumberVerificationInteractor);
  }

  static VerifyNewPhoneNumberInteractor provideVerifyNewPhoneNumberInteractor(
      Validator<String> verificationCodeValidator, PigeonApi pigeonApi, UserSession userSession,
      ErrorResponseFactory errorResponseFactory) {
    return new VerifyNewPhoneNumberInteractorImpl(verificationCodeValidator, pigeonApi, userSession,
        errorResponseFactory);
  }

  static ResendNewPhoneNumberVerificationInteractor provideResendNewPhoneNumberVerificationInteractor(
      PigeonApi pigeonApi, UserSession userSession, ErrorResponseFactory errorResponseFactory) {
    return new ResendNewPhoneNumberVerificationInteractorImpl(pigeonApi, userSession,
        errorResponseFactory);
  }
}
