/*
 * Supplies an EditProfileInteractor by pulling one value from each of five providers (validator,
 * PigeonApi, PictomaticApi, error response factory, user session) and passing them to
 * EditProfileModule's static builder. The private constructor is reached only through create, and
 * get builds a fresh interactor on each call.
 */
package com.evrovex.di.editprofile;

import com.evrovex.api.PictomaticApi;
import com.evrovex.api.PigeonApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.data.UserSession;
import com.evrovex.domain.interactor.EditProfileInteractor;
import com.evrovex.util.validator.Validator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditProfileModule_ProvideEditProfileInteractorFactory implements Factory<EditProfileInteractor> {
  private final EditProfileModule module;
  private final Provider<Validator<String>> validatorProvider;
  private final Provider<PigeonApi> pigeonApiProvider;
  private final Provider<PictomaticApi> pictomaticApiProvider;
  private final Provider<ErrorResponseFactory> errorResponseFactoryProvider;
  private final Provider<UserSession> userSessionProvider;
  private EditProfileModule_ProvideEditProfileInteractorFactory(
      EditProfileModule module,
      Provider<Validator<String>> validatorProvider,
      Provider<PigeonApi> pigeonApiProvider,
      Provider<PictomaticApi> pictomaticApiProvider,
      Provider<ErrorResponseFactory> errorResponseFactoryProvider,
      Provider<UserSession> userSessionProvider) {
    // Null checks here are asserts, active only with JVM assertions enabled; without them a null
    // provider surfaces as a NullPointerException on the first get.
    assert module != null;
    this.module = module;
    assert validatorProvider != null;
    this.validatorProvider = validatorProvider;
    assert pigeonApiProvider != null;
    this.pigeonApiProvider = pigeonApiProvider;
    assert pictomaticApiProvider != null;
    this.pictomaticApiProvider = pictomaticApiProvider;
    assert errorResponseFactoryProvider != null;
    this.errorResponseFactoryProvider = errorResponseFactoryProvider;
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public EditProfileInteractor get() {
    // Providers are queried left to right in argument order; the builder result passes through
    // checkNotNull, which throws NullPointerException with the message shown if it is null.
    return Preconditions.checkNotNull(
        EditProfileModule.provideEditProfileInteractor(validatorProvider.get(), pigeonApiProvider.get(), pictomaticApiProvider.get(), errorResponseFactoryProvider.get(), userSessionProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Wraps the module and the five providers without calling any of them, so nothing is built until
   * get.
   */
  public static Factory<EditProfileInteractor> create(
      EditProfileModule module,
      Provider<Validator<String>> validatorProvider,
      Provider<PigeonApi> pigeonApiProvider,
      Provider<PictomaticApi> pictomaticApiProvider,
      Provider<ErrorResponseFactory> errorResponseFactoryProvider,
      Provider<UserSession> userSessionProvider) {
    return new EditProfileModule_ProvideEditProfileInteractorFactory(module, validatorProvider, pigeonApiProvider, pictomaticApiProvider, errorResponseFactoryProvider, userSessionProvider);
  }
}
