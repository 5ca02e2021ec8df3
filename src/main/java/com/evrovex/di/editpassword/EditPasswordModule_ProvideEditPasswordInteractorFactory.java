/*
 * Assembles EditPasswordInteractor instances by pulling values from four providers and passing
 * them to EditPasswordModule.provideEditPasswordInteractor. Callers obtain the factory via create
 * and then call get. It caches nothing, so each get repeats every lookup and builds a new
 * interactor.
 */
package com.evrovex.di.editpassword;

import com.evrovex.api.PigeonApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.data.UserSession;
import com.evrovex.domain.interactor.EditPasswordInteractor;
import com.evrovex.util.validator.Validator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditPasswordModule_ProvideEditPasswordInteractorFactory
    implements Factory<EditPasswordInteractor> {
  private final EditPasswordModule module;

  /**
   * This single provider feeds both validator parameters of the module method.
   */
  private final Provider<Validator<String>> validator;

  private final Provider<PigeonApi> api;

  private final Provider<ErrorResponseFactory> errorResponseFactory;

  private final Provider<UserSession> session;

  private EditPasswordModule_ProvideEditPasswordInteractorFactory(
      EditPasswordModule module,
      Provider<Validator<String>> validator,
      Provider<PigeonApi> api,
      Provider<ErrorResponseFactory> errorResponseFactory,
      Provider<UserSession> session) {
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
  public EditPasswordInteractor get() {
    // validator.get() is invoked twice, once for the new-password slot and once for the
    // confirmation slot, so whether the two are the same object depends on how this provider was
    // scoped; a null result throws a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        EditPasswordModule.provideEditPasswordInteractor(
            validator.get(),
            validator.get(),
            api.get(),
            errorResponseFactory.get(),
            session.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EditPasswordInteractor> create(
      EditPasswordModule module,
      Provider<Validator<String>> validator,
      Provider<PigeonApi> api,
      Provider<ErrorResponseFactory> errorResponseFactory,
      Provider<UserSession> session) {
    return new EditPasswordModule_ProvideEditPasswordInteractorFactory(
        module, validator, api, errorResponseFactory, session);
  }
}
