/*
 * Supplies CreateAccountInteractor instances: each get() fetches three string validators, a
 * PigeonApi, an ErrorResponseFactory and a UserSession, and passes them to
 * CreateAccountModule.provideCreateAccountInteractor. The factory is built through create(), which
 * forwards its arguments to the private constructor, and keeps every provider in a final field
 * that get() reads again on each call.
 */
package com.evrovex.di.createaccount;

import com.evrovex.api.PigeonApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.data.UserSession;
import com.evrovex.domain.interactor.CreateAccountInteractor;
import com.evrovex.util.validator.Validator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The three validators share one type, so only their positions tell them apart: full name, phone
 * number, password.
 */
public final class CreateAccountModule_ProvideCreateAccountInteractorFactory
    implements Factory<CreateAccountInteractor> {
  private final CreateAccountModule module;

  private final Provider<Validator<String>> fullNameValidator;

  private final Provider<Validator<String>> phoneNumberValidator;

  private final Provider<Validator<String>> passwordValidator;

  private final Provider<PigeonApi> pigeonApi;

  private final Provider<ErrorResponseFactory> errorResponseFactory;

  private final Provider<UserSession> userSession;

  private CreateAccountModule_ProvideCreateAccountInteractorFactory(
      CreateAccountModule module,
      Provider<Validator<String>> fullNameValidator,
      Provider<Validator<String>> phoneNumberValidator,
      Provider<Validator<String>> passwordValidator,
      Provider<PigeonApi> pigeonApi,
      Provider<ErrorResponseFactory> errorResponseFactory,
      Provider<UserSession> userSession) {
    // These asserts run only with assertions enabled; otherwise a null provider is stored and
    // fails with NullPointerException at the first get().
    assert module != null;
    this.module = module;
    assert fullNameValidator != null;
    this.fullNameValidator = fullNameValidator;
    assert phoneNumberValidator != null;
    this.phoneNumberValidator = phoneNumberValidator;
    assert passwordValidator != null;
    this.passwordValidator = passwordValidator;
    assert pigeonApi != null;
    this.pigeonApi = pigeonApi;
    assert errorResponseFactory != null;
    this.errorResponseFactory = errorResponseFactory;
    assert userSession != null;
    this.userSession = userSession;
  }

  @Override
  public CreateAccountInteractor get() {
    // Arguments are evaluated top to bottom, so the validators are fetched before the API, error
    // factory and session; a null interactor becomes a NullPointerException with the message
    // below.
    return Preconditions.checkNotNull(
        CreateAccountModule.provideCreateAccountInteractor(
            fullNameValidator.get(),
            phoneNumberValidator.get(),
            passwordValidator.get(),
            pigeonApi.get(),
            errorResponseFactory.get(),
            userSession.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CreateAccountInteractor> create(
      CreateAccountModule module,
      Provider<Validator<String>> fullNameValidator,
      Provider<Validator<String>> phoneNumberValidator,
      Provider<Validator<String>> passwordValidator,
      Provider<PigeonApi> pigeonApi,
      Provider<ErrorResponseFactory> errorResponseFactory,
      Provider<UserSession> userSession) {
    // Example: a call to create(module, a, b, c, ...) with b and c swapped still compiles, but the
    // password validator would then be passed where the phone-number validator is expected.
    return new CreateAccountModule_ProvideCreateAccountInteractorFactory(
        module, fullNameValidator, phoneNumberValidator, passwordValidator, pigeonApi, errorResponseFactory, userSession);
  }
}
