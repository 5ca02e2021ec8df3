/*
 * Supplies NewPasswordInteractor objects: create stores the module and three dependency providers,
 * and each get() reads one value from each provider and passes them to the static
 * NewPasswordModule.provideNewPasswordInteractor. A null result is turned into a
 * NullPointerException carrying the message shown, and nothing is cached, so each get() returns a
 * new interactor.
 */
package com.evrovex.di.newpassword;

import com.evrovex.api.PigeonApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.domain.interactor.NewPasswordInteractor;
import com.evrovex.util.validator.Validator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewPasswordModule_ProvideNewPasswordInteractorFactory
    implements Factory<NewPasswordInteractor> {
  private final NewPasswordModule module;

  private final Provider<Validator<String>> validatorProvider;

  private final Provider<PigeonApi> pigeonApiProvider;

  private final Provider<ErrorResponseFactory> errorResponseFactoryProvider;

  /**
   * Reachable only through create; the null asserts run only when assertions are enabled, so
   * without them a null provider surfaces as a NullPointerException on the first get().
   */
  private NewPasswordModule_ProvideNewPasswordInteractorFactory(
      NewPasswordModule module,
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

  @Override
  public NewPasswordInteractor get() {
    // Providers are queried in the order validator, API, error factory, the same order as the
    // module method's parameters.
    return Preconditions.checkNotNull(
            NewPasswordModule.provideNewPasswordInteractor(
                validatorProvider.get(), pigeonApiProvider.get(), errorResponseFactoryProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NewPasswordInteractor> create(
      NewPasswordModule module,
      Provider<Validator<String>> validatorProvider,
      Provider<PigeonApi> pigeonApiProvider,
      Provider<ErrorResponseFactory> errorResponseFactoryProvider) {
    return new NewPasswordModule_ProvideNewPasswordInteractorFactory(
        module, validatorProvider, pigeonApiProvider, errorResponseFactoryProvider);
  }
}
