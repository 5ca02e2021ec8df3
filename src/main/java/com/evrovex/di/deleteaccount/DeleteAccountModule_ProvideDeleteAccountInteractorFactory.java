/*
 * Produces a DeleteAccountInteractor on demand by pulling one value from each of four providers
 * and passing them to DeleteAccountModule.provideInteractor. Callers get an instance through
 * create and then call get as often as needed. The factory caches nothing, so each get repeats the
 * provider lookups and builds a new interactor.
 */
package com.evrovex.di.deleteaccount;

import com.evrovex.api.PigeonApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.data.UserSession;
import com.evrovex.domain.interactor.DeleteAccountInteractor;
import com.evrovex.util.validator.Validator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeleteAccountModule_ProvideDeleteAccountInteractorFactory
    implements Factory<DeleteAccountInteractor> {
  private final DeleteAccountModule module;

  private final Provider<Validator<String>> validator;

  private final Provider<PigeonApi> api;

  private final Provider<ErrorResponseFactory> errorResponseFactory;

  private final Provider<UserSession> session;

  private DeleteAccountModule_ProvideDeleteAccountInteractorFactory(
      DeleteAccountModule module,
      Provider<Validator<String>> validator,
      Provider<PigeonApi> api,
      Provider<ErrorResponseFactory> errorResponseFactory,
      Provider<UserSession> session) {
    // These checks run only when JVM assertions are enabled; otherwise a null provider is stored
    // and surfaces later as a NullPointerException inside get.
    assert module != null;
    this.module = module;
    assert validator != null;
    this.validator = validator;
    assert api != null;
    this.api = api;
    assert errorResponseFactory != null;
    this.errorResponseFactory = errorResponseFactory;
    assert session != null;
    this.session = session;
  }

  @Override
  public DeleteAccountInteractor get() {
    // If the module method returns null, a NullPointerException carrying this message is thrown
    // instead of handing null to the caller.
    return Preconditions.checkNotNull(
        DeleteAccountModule.provideInteractor(
            validator.get(), api.get(), errorResponseFactory.get(), session.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeleteAccountInteractor> create(
      DeleteAccountModule module,
      Provider<Validator<String>> validator,
      Provider<PigeonApi> api,
      Provider<ErrorResponseFactory> errorResponseFactory,
      Provider<UserSession> session) {
    return new DeleteAccountModule_ProvideDeleteAccountInteractorFactory(
        module, validator, api, errorResponseFactory, session);
  }
}
