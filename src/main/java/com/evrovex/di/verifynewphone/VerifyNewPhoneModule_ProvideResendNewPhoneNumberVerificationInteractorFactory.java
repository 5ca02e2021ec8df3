/*
 * Supplies a ResendNewPhoneNumberVerificationInteractor on each get() by resolving a PigeonApi,
 * UserSession and ErrorResponseFactory from stored providers and calling VerifyNewPhoneModule's
 * static provider method. The only way in is create(), which keeps the providers for later calls.
 * Because they are read anew on every get(), whether the three dependencies are shared across
 * interactors depends on how those providers are scoped.
 */
package com.evrovex.di.verifynewphone;

import com.evrovex.api.PigeonApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.data.UserSession;
import com.evrovex.domain.interactor.ResendNewPhoneNumberVerificationInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VerifyNewPhoneModule_ProvideResendNewPhoneNumberVerificationInteractorFactory
    implements Factory<ResendNewPhoneNumberVerificationInteractor> {
  private final VerifyNewPhoneModule module;
  private final Provider<PigeonApi> pigeonApiProvider;
  private final Provider<UserSession> userSessionProvider;
  private final Provider<ErrorResponseFactory> errorResponseFactoryProvider;

  /**
   * Private so construction goes through create(); the asserts reject null arguments only when
   * assertions are enabled.
   */
  private VerifyNewPhoneModule_ProvideResendNewPhoneNumberVerificationInteractorFactory(
      VerifyNewPhoneModule module, Provider<PigeonApi> pigeonApiProvider,
      Provider<UserSession> userSessionProvider,
      Provider<ErrorResponseFactory> errorResponseFactoryProvider) {
    assert module != null;
    this.module = module;
    assert pigeonApiProvider != null;
    this.pigeonApiProvider = pigeonApiProvider;
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
    assert errorResponseFactoryProvider != null;
    this.errorResponseFactoryProvider = errorResponseFactoryProvider;
  }

  @Override
  public ResendNewPhoneNumberVerificationInteractor get() {
    // The providers are read in this order before the module method runs. A null return would
    // throw NullPointerException with the message below, and each call yields a new interactor.
    return Preconditions.checkNotNull(
        VerifyNewPhoneModule.provideResendNewPhoneNumberVerificationInteractor(
            pigeonApiProvider.get(), userSessionProvider.get(), errorResponseFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ResendNewPhoneNumberVerificationInteractor> create(
      VerifyNewPhoneModule module, Provider<PigeonApi> pigeonApiProvider,
      Provider<UserSession> userSessionProvider,
      Provider<ErrorResponseFactory> errorResponseFactoryProvider) {
    return new VerifyNewPhoneModule_ProvideResendNewPhoneNumberVerificationInteractorFactory(module,
        pigeonApiProvider, userSessionProvider, errorResponseFactoryProvider);
  }
}
