/*
 * Builds a VerifyNewPhoneNumberInteractor on each get() from four providers (a String validator,
 * PigeonApi, UserSession and ErrorResponseFactory), which it passes to VerifyNewPhoneModule's
 * static provider method. The validator provider comes from whoever calls create(), as this
 * package holds no factory for it. The result can in turn back the presenter factory's first
 * provider, so one presenter request resolves all four dependencies here.
 */
package com.evrovex.di.verifynewphone;

import com.evrovex.api.PigeonApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.data.UserSession;
import com.evrovex.domain.interactor.VerifyNewPhoneNumberInteractor;
import com.evrovex.util.validator.Validator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VerifyNewPhoneModule_ProvideVerifyNewPhoneNumberInteractorFactory
    implements Factory<VerifyNewPhoneNumberInteractor> {
  private final VerifyNewPhoneModule module;
  /**
   * Held as a provider so a fresh or a scoped validator is fetched at each get() instead of being
   * fixed at construction.
   */
  private final Provider<Validator<String>> validatorProvider;
  private final Provider<PigeonApi> pigeonApiProvider;
  private final Provider<UserSession> userSessionProvider;
  private final Provider<ErrorResponseFactory> errorResponseFactoryProvider;

  private VerifyNewPhoneModule_ProvideVerifyNewPhoneNumberInteractorFactory(
      VerifyNewPhoneModule module, Provider<Validator<String>> validatorProvider,
      Provider<PigeonApi> pigeonApiProvider, Provider<UserSession> userSessionProvider,
      Provider<ErrorResponseFactory> errorResponseFactoryProvider) {
    assert module != null;
    this.module = module;
    assert validatorProvider != null;
    this.validatorProvider = validatorProvider;
    assert pigeonApiProvider != null;
    this.pigeonApiProvider = pigeonApiProvider;
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
    assert errorResponseFactoryProvider != null;
    this.errorResponseFactoryProvider = errorResponseFactoryProvider;
  }

  @Override
  public VerifyNewPhoneNumberInteractor get() {
    // Arguments follow provideVerifyNewPhoneNumberInteractor's parameter order. An exception from
    // any provider stops the call before construction, and a null result throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        VerifyNewPhoneModule.provideVerifyNewPhoneNumberInteractor(validatorProvider.get(),
            pigeonApiProvider.get(), userSessionProvider.get(), errorResponseFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VerifyNewPhoneNumberInteractor> create(VerifyNewPhoneModule module,
      Provider<Validator<String>> validatorProvider, Provider<PigeonApi> pigeonApiProvider,
      Provider<UserSession> userSessionProvider,
      Provider<ErrorResponseFactory> errorResponseFactoryProvider) {
    return new VerifyNewPhoneModule_ProvideVerifyNewPhoneNumberInteractorFactory(module,
        validatorProvider, pigeonApiProvider, userSessionProvider, errorResponseFactoryProvider);
  }
}
