/*
 * Supplies a SendVerificationCodeInteractor on demand by pulling a PigeonApi, UserSession and
 * ErrorResponseFactory from their providers and passing them to VerifyAccountModule's static
 * provider method. Instances are built only through create(), which stores the providers. Each
 * get() resolves them again, so the scope of those providers decides whether the dependencies are
 * shared.
 */
package com.evrovex.di.verifyaccount;

import com.evrovex.api.PigeonApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.data.UserSession;
import com.evrovex.domain.interactor.SendVerificationCodeInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VerifyAccountModule_ProvideSendVerificationCodeInteractorFactory
    implements Factory<SendVerificationCodeInteractor> {
  private final VerifyAccountModule module;
  private final Provider<PigeonApi> pigeonApiProvider;
  private final Provider<UserSession> userSessionProvider;
  private final Provider<ErrorResponseFactory> errorResponseFactoryProvider;

  /**
   * Private so callers go through create(); the asserts reject null providers only when the JVM
   * runs with assertions enabled.
   */
  private VerifyAccountModule_ProvideSendVerificationCodeInteractorFactory(
      VerifyAccountModule module, Provider<PigeonApi> pigeonApiProvider,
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
  public SendVerificationCodeInteractor get() {
    // Providers are read in parameter order before the result is checked; a null return would
    // throw NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        VerifyAccountModule.provideSendVerificationCodeInteractor(pigeonApiProvider.get(),
            userSessionProvider.get(), errorResponseFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SendVerificationCodeInteractor> create(VerifyAccountModule module,
      Provider<PigeonApi> pigeonApiProvider, Provider<UserSession> userSessionProvider,
      Provider<ErrorResponseFactory> errorResponseFactoryProvider) {
    return new VerifyAccountModule_ProvideSendVerificationCodeInteractorFactory(module,
        pigeonApiProvider, userSessionProvider, errorResponseFactoryProvider);
  }
}
