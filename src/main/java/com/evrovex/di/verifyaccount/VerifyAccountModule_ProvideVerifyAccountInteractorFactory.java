/*
 * Builds a VerifyAccountInteractor on each get() by resolving four providers (the String
 * validator, PigeonApi, UserSession and ErrorResponseFactory) and handing them to
 * VerifyAccountModule's static provider method. It sits between the validator factory and the
 * presenter factory: the presenter factory's interactor provider can be this object, which in turn
 * can wrap the validator factory. create() is the only way to build one.
 */
package com.evrovex.di.verifyaccount;

import com.evrovex.api.PigeonApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.data.UserSession;
import com.evrovex.domain.interactor.VerifyAccountInteractor;
import com.evrovex.util.validator.Validator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VerifyAccountModule_ProvideVerifyAccountInteractorFactory
    implements Factory<VerifyAccountInteractor> {
  private final VerifyAccountModule module;
  /**
   * Typed Provider<Validator<String>> so the validator is fetched at each get() rather than fixed
   * at construction.
   */
  private final Provider<Validator<String>> validatorProvider;
  private final Provider<PigeonApi> pigeonApiProvider;
  private final Provider<UserSession> userSessionProvider;
  private final Provider<ErrorResponseFactory> errorResponseFactoryProvider;

  private VerifyAccountModule_ProvideVerifyAccountInteractorFactory(VerifyAccountModule module,
      Provider<Validator<String>> validatorProvider, Provider<PigeonApi> pigeonApiProvider,
      Provider<UserSession> userSessionProvider,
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
  public VerifyAccountInteractor get() {
    // Arguments are resolved left to right, matching provideVerifyAccountInteractor's parameter
    // order. An exception from any provider propagates before the module method runs, and a null
    // result throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        VerifyAccountModule.provideVerifyAccountInteractor(validatorProvider.get(),
            pigeonApiProvider.get(), userSessionProvider.get(), errorResponseFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VerifyAccountInteractor> create(VerifyAccountModule module,
      Provider<Validator<String>> validatorProvider, Provider<PigeonApi> pigeonApiProvider,
      Provider<UserSession> userSessionProvider,
      Provider<ErrorResponseFactory> errorResponseFactoryProvider) {
    return new VerifyAccountModule_ProvideVerifyAccountInteractorFactory(module, validatorProvider,
        pigeonApiProvider, userSessionProvider, errorResponseFactoryProvider);
  }
}
