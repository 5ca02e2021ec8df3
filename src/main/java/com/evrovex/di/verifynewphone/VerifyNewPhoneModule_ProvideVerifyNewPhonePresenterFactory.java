/*
 * Produces a VerifyNewPhonePresenter on each get() by resolving the verify and resend interactors
 * and passing them to VerifyNewPhoneModule's static provider method. Those providers can be the
 * two sibling interactor factories in this package, so one get() may construct both interactors
 * anew. create() is the only entry point and keeps the providers for every later call.
 */
package com.evrovex.di.verifynewphone;

import com.evrovex.domain.interactor.ResendNewPhoneNumberVerificationInteractor;
import com.evrovex.domain.interactor.VerifyNewPhoneNumberInteractor;
import com.evrovex.ui.verifynewphone.VerifyNewPhonePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VerifyNewPhoneModule_ProvideVerifyNewPhonePresenterFactory
    implements Factory<VerifyNewPhonePresenter> {
  private final VerifyNewPhoneModule module;
  private final Provider<VerifyNewPhoneNumberInteractor> verifyNewPhoneNumberInteractorProvider;
  /**
   * Holds the resend interactor, which is passed second to match the presenter constructor's
   * argument order.
   */
  private final Provider<ResendNewPhoneNumberVerificationInteractor> resendInteractorProvider;

  private VerifyNewPhoneModule_ProvideVerifyNewPhonePresenterFactory(VerifyNewPhoneModule module,
      Provider<VerifyNewPhoneNumberInteractor> verifyNewPhoneNumberInteractorProvider,
      Provider<ResendNewPhoneNumberVerificationInteractor> resendInteractorProvider) {
    assert module != null;
    this.module = module;
    assert verifyNewPhoneNumberInteractorProvider != null;
    this.verifyNewPhoneNumberInteractorProvider = verifyNewPhoneNumberInteractorProvider;
    assert resendInteractorProvider != null;
    this.resendInteractorProvider = resendInteractorProvider;
  }

  @Override
  public VerifyNewPhonePresenter get() {
    // The verify interactor is resolved before the resend one; a null result would throw
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        VerifyNewPhoneModule.provideVerifyNewPhonePresenter(
            verifyNewPhoneNumberInteractorProvider.get(), resendInteractorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VerifyNewPhonePresenter> create(VerifyNewPhoneModule module,
      Provider<VerifyNewPhoneNumberInteractor> verifyNewPhoneNumberInteractorProvider,
      Provider<ResendNewPhoneNumberVerificationInteractor> resendInteractorProvider) {
    return new VerifyNewPhoneModule_ProvideVerifyNewPhonePresenterFactory(module,
        verifyNewPhoneNumberInteractorProvider, resendInteractorProvider);
  }
}
