/*
 * Dagger factory that builds a ForgotPasswordVerificationInteractor on each get call from three
 * providers: a string validator, PigeonApi and an error response factory. create stores the
 * providers, and get resolves each one afresh before delegating to the module's static method.
 * Nothing is cached, so two get calls return two separately built interactors unless the module
 * method says otherwise.
 */
package com.evrovex.di.forgotpasswordverification;

import com.evrovex.api.PigeonApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.domain.interactor.ForgotPasswordVerificationInteractor;
import com.evrovex.util.validator.Validator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForgotPasswordVerificationModule_ProvideforgotPasswordVerificationInteractorFactory implements Factory<ForgotPasswordVerificationInteractor> {
  private final ForgotPasswordVerificationModule module;

  private final Provider<Validator<String>> validatorProvider;

  private final Provider<PigeonApi> pigeonApiProvider;

  private final Provider<ErrorResponseFactory> errorResponseFactoryProvider;

  /**
   * Each assert guards its argument only when assertions are enabled. Without them, a null
   * provider is kept and fails later in get.
   */
  private ForgotPasswordVerificationModule_ProvideforgotPasswordVerificationInteractorFactory(
      ForgotPasswordVerificationModule module,
      Provider<Validator<String>> validatorProvider,
      Provider<PigeonApi> pigeonApiProvider,
      Provider<ErrorResponseFactory> errorResponseFactoryProvider) {
    assert module != null;
    this.module = module;
    assert validatorProvider != null;
    this.validatorProvider = validatorProvider;
    assert pigeonApiProvider != null;
    this.pigeonApiProvider = pigeonApiProvider;
    assert errorResponseFactoryProvider != null;
    this.errorResponseFactoryProvider = errorResponseFactoryProvider;
  }

  /**
   * The providers are called in validator, API, error-factory order to match the module method's
   * signature. A null interactor is turned into a NullPointerException carrying the message below.
   */
  @Override
  public ForgotPasswordVerificationInteractor get() {
    return Preconditions.checkNotNull(
        ForgotPasswordVerificationModule.provideforgotPasswordVerificationInteractor(
            validatorProvider.get(), pigeonApiProvider.get(), errorResponseFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This is the public entry point, because the constructor is private. Swapping two provider
   * arguments of different types would not compile, which keeps the call order fixed.
   */
  public static Factory<ForgotPasswordVerificationInteractor>
      create(
          ForgotPasswordVerificationModule module,
          Provider<Validator<String>> validatorProvider,
          Provider<PigeonApi> pigeonApiProvider,
          Provider<ErrorResponseFactory> errorResponseFactoryProvider) {
    return new ForgotPasswordVerificationModule_ProvideforgotPasswordVerificationInteractorFactory(             module,
             validatorProvider,
             pigeonApiProvider,
             errorResponseFactoryProvider);
  }
}
