/*
 * Supplies an EditPhoneNumberInteractor on demand by pulling one value from each of four providers
 * and passing them to EditPhoneModule's static builder. Instances come only from create, which
 * hands its arguments to the private constructor. Each get call then builds a fresh interactor,
 * with no caching.
 */
package com.evrovex.di.editphone;

import com.evrovex.api.PigeonApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.data.UserSession;
import com.evrovex.domain.interactor.EditPhoneNumberInteractor;
import com.evrovex.util.validator.Validator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditPhoneModule_ProvideEditPhoneNumberInteractorFactory implements Factory<EditPhoneNumberInteractor> {
  private final EditPhoneModule module;
  private final Provider<Validator<String>> validatorProvider;
  private final Provider<PigeonApi> pigeonApiProvider;
  private final Provider<ErrorResponseFactory> errorResponseFactoryProvider;
  private final Provider<UserSession> userSessionProvider;
  private EditPhoneModule_ProvideEditPhoneNumberInteractorFactory(
      EditPhoneModule module,
      Provider<Validator<String>> validatorProvider,
      Provider<PigeonApi> pigeonApiProvider,
      Provider<ErrorResponseFactory> errorResponseFactoryProvider,
      Provider<UserSession> userSessionProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later, at the first get call.
    assert module != null;
    this.module = module;
    assert validatorProvider != null;
    this.validatorProvider = validatorProvider;
    assert pigeonApiProvider != null;
    this.pigeonApiProvider = pigeonApiProvider;
    assert errorResponseFactoryProvider != null;
    this.errorResponseFactoryProvider = errorResponseFactoryProvider;
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public EditPhoneNumberInteractor get() {
    // Arguments are evaluated left to right, so the validator, PigeonApi, error factory and
    // session providers are asked in that order; a null result throws NullPointerException
    // carrying the message below.
    return Preconditions.checkNotNull(
        EditPhoneModule.provideEditPhoneNumberInteractor(validatorProvider.get(), pigeonApiProvider.get(), errorResponseFactoryProvider.get(), userSessionProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EditPhoneNumberInteractor> create(
      EditPhoneModule module,
      Provider<Validator<String>> validatorProvider,
      Provider<PigeonApi> pigeonApiProvider,
      Provider<ErrorResponseFactory> errorResponseFactoryProvider,
      Provider<UserSession> userSessionProvider) {
    return new EditPhoneModule_ProvideEditPhoneNumberInteractorFactory(module, validatorProvider, pigeonApiProvider, errorResponseFactoryProvider, userSessionProvider);
  }
}
