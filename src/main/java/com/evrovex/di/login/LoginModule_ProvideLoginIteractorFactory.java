/*
 * Supplies LoginInteractor objects on demand: create stores the module and one Provider per
 * dependency, and each get() pulls a value from every provider and hands them to the static
 * LoginModule.provideLoginIteractor. The result is checked for null before it is returned, so a
 * null from the module method becomes a NullPointerException instead of a silent null. get() keeps
 * nothing between calls, so every call yields a new interactor.
 */
package com.evrovex.di.login;

import com.evrovex.api.PigeonApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.data.UserSession;
import com.evrovex.domain.interactor.LoginInteractor;
import com.evrovex.util.validator.Validator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvideLoginIteractorFactory implements Factory<LoginInteractor> {
  private final LoginModule module;

  private final Provider<Validator<String>> userNameValidatorProvider;

  private final Provider<Validator<String>> phoneValidatorProvider;

  private final Provider<PigeonApi> pigeonApiProvider;

  private final Provider<ErrorResponseFactory> errorResponseFactoryProvider;

  private final Provider<UserSession> userSessionProvider;

  /**
   * Private, so instances come only from create; the asserts reject null arguments only when the
   * JVM runs with assertions enabled, and otherwise a null provider is stored and fails later in
   * get().
   */
  private LoginModule_ProvideLoginIteractorFactory(
      LoginModule module,
      Provider<Validator<String>> userNameValidatorProvider,
      Provider<Validator<String>> phoneValidatorProvider,
      Provider<PigeonApi> pigeonApiProvider,
      Provider<ErrorResponseFactory> errorResponseFactoryProvider,
      Provider<UserSession> userSessionProvider) {
    assert module != null;
    this.module = module;
    assert userNameValidatorProvider != null;
    this.userNameValidatorProvider = userNameValidatorProvider;
    assert phoneValidatorProvider != null;
    this.phoneValidatorProvider = phoneValidatorProvider;
    assert pigeonApiProvider != null;
    this.pigeonApiProvider = pigeonApiProvider;
    assert errorResponseFactoryProvider != null;
    this.errorResponseFactoryProvider = errorResponseFactoryProvider;
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public LoginInteractor get() {
    // Providers are read left to right, user name validator before phone validator, matching the
    // parameter order of provideLoginIteractor; swapping the two providers would still compile and
    // would silently swap the two validations, since both have the type Validator<String>.
    return Preconditions.checkNotNull(
            LoginModule.provideLoginIteractor(
                userNameValidatorProvider.get(),
                phoneValidatorProvider.get(),
                pigeonApiProvider.get(),
                errorResponseFactoryProvider.get(),
                userSessionProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginInteractor> create(
      LoginModule module,
      Provider<Validator<String>> userNameValidatorProvider,
      Provider<Validator<String>> phoneValidatorProvider,
      Provider<PigeonApi> pigeonApiProvider,
      Provider<ErrorResponseFactory> errorResponseFactoryProvider,
      Provider<UserSession> userSessionProvider) {
    return new LoginModule_ProvideLoginIteractorFactory(
        module,
        userNameValidatorProvider,
        phoneValidatorProvider,
        pigeonApiProvider,
        errorResponseFactoryProvider,
        userSessionProvider);
  }
}
