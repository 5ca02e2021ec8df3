/*
 * Builds the verify-account screen's object graph: a VerificationCodeValidator feeds
 * VerifyAccountInteractorImpl, and that interactor, SendVerificationCodeInteractorImpl and the
 * UserSession together feed VerifyAccountPresenter. Every method is static and constructs a fresh
 * object on each call, so whether instances are shared depends on the caller. The factory classes
 * in this package call these methods and resolve each dependency before building the object that
 * needs it.
 */
package com.evrovex.di.verifyaccount;

import com.evrovex.api.PigeonApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.data.UserSession;
import com.evrovex.domain.interactor.SendVerificationCodeInteractor;
import com.evrovex.domain.interactor.SendVerificationCodeInteractorImpl;
import com.evrovex.domain.interactor.VerifyAccountInteractor;
import com.evrovex.domain.interactor.VerifyAccountInteractorImpl;
import com.evrovex.ui.verifyaccount.VerifyAccountPresenter;
import com.evrovex.util.validator.Validator;
import com.evrovex.util.validator.VerificationCodeValidator;

public class VerifyAccountModule {

  static VerifyAccountPresenter provideVerifyAccountPresenter(
      VerifyAccountInteractor verifyAccountInteractor,
      SendVerificationCodeInteractor sendVerificationCodeInteractor, UserSession userSession) {
    return new VerifyAccountPresenter(verifyAccountInteractor, sendVerificationCodeInteractor,
        userSession);
  }

  /**
   * The validator parameter is typed as the Validator<String> interface, so any String validator
   * bound for the graph can stand in for VerificationCodeValidator here.
   */
  static VerifyAccountInteractor provideVerifyAccountInteractor(
      Validator<String> verificationCodeValidator, PigeonApi pigeonApi, UserSession userSession,
      ErrorResponseFactory errorResponseFactory) {
    return new VerifyAccountInteractorImpl(verificationCodeValidator, pigeonApi, userSession,
        errorResponseFactory);
  }

  static Validator<String> provideVerificationCodeValidator() {
    return new VerificationCodeValidator();
  }

  static SendVerificationCodeInteractor provideSendVerificationCodeInteractor(PigeonApi pigeonApi,
      UserSession userSession, ErrorResponseFactory errorResponseFactory) {
    return new SendVerificationCodeInteractorImpl(pigeonApi, userSession, errorResponseFactory);
  }
}
