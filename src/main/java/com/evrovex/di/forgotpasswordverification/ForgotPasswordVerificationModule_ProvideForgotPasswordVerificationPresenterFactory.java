/*
 * Dagger factory that builds a ForgotPasswordVerificationPresenter on each get call. It pulls one
 * instance from each of its two interactor providers and passes them to the module's static
 * provider method. Instances come only from create, which stores the providers. Nothing is cached
 * here, so whether the interactors are shared depends entirely on the providers passed in.
 */
package com.evrovex.di.forgotpasswordverification;

import com.evrovex.domain.interactor.ForgotPasswordInteractor;
import com.evrovex.domain.interactor.ForgotPasswordVerificationInteractor;
import com.evrovex.ui.forgotpasswordverification.ForgotPasswordVerificationPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForgotPasswordVerificationModule_ProvideForgotPasswordVerificationPresenterFactory implements Factory<ForgotPasswordVerificationPresenter> {
  private final ForgotPasswordVerificationModule module;

  private final Provider<ForgotPasswordInteractor> forgotPasswordInteractorProvider;

  private final Provider<ForgotPasswordVerificationInteractor>
      forgotPasswordVerificationInteractorProvider;

  /**
   * The assert checks run only when the JVM has assertions enabled. Otherwise a null provider is
   * stored silently and shows up as a NullPointerException the first time get dereferences it.
   */
  private ForgotPasswordVerificationModule_ProvideForgotPasswordVerificationPresenterFactory(
      ForgotPasswordVerificationModule module,
      Provider<ForgotPasswordInteractor> forgotPasswordInteractorProvider,
      Provider<ForgotPasswordVerificationInteractor> forgotPasswordVerificationInteractorProvider) {
    assert module != null;
    this.module = module;
    assert forgotPasswordInteractorProvider != null;
    this.forgotPasswordInteractorProvider = forgotPasswordInteractorProvider;
    assert forgotPasswordVerificationInteractorProvider != null;
    this.forgotPasswordVerificationInteractorProvider =
        forgotPasswordVerificationInteractorProvider;
  }

  /**
   * Resolves the ForgotPasswordInteractor first and the verification interactor second, matching
   * the module method's parameter order. A null result from the module becomes a
   * NullPointerException with the message below.
   */
  @Override
  public ForgotPasswordVerificationPresenter get() {
    return Preconditions.checkNotNull(
        ForgotPasswordVerificationModule.provideForgotPasswordVerificationPresenter(
            forgotPasswordInteractorProvider.get(),
            forgotPasswordVerificationInteractorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The constructor is private, so this is the only way to build the factory. The arguments are
   * stored as given and not resolved until get is called.
   */
  public static Factory<ForgotPasswordVerificationPresenter>
      create(
          ForgotPasswordVerificationModule module,
          Provider<ForgotPasswordInteractor> forgotPasswordInteractorProvider,
          Provider<ForgotPasswordVerificationInteractor>
              forgotPasswordVerificationInteractorProvider) {
    return new ForgotPasswordVerificationModule_ProvideForgotPasswordVerificationPresenterFactory(             module,
             forgotPasswordInteractorProvider,
             forgotPasswordVerificationInteractorProvider);
  }
}
