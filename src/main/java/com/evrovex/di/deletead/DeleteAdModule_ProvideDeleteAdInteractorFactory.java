/*
 * Creates DeleteAdInteractor instances by resolving the API client, error-response factory and
 * user session from their providers and passing them to DeleteAdModule.provideDeleteAdInteractor.
 * Callers obtain it through create and then call get. Nothing is cached, so every get performs
 * three provider lookups and yields a new interactor.
 */
package com.evrovex.di.deletead;

import com.evrovex.api.PigeonApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.data.UserSession;
import com.evrovex.domain.interactor.DeleteAdInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeleteAdModule_ProvideDeleteAdInteractorFactory implements Factory<DeleteAdInteractor> {
  private final DeleteAdModule module;

  private final Provider<PigeonApi> api;

  private final Provider<ErrorResponseFactory> errorResponseFactory;

  private final Provider<UserSession> session;

  private DeleteAdModule_ProvideDeleteAdInteractorFactory(
      DeleteAdModule module,
      Provider<PigeonApi> api,
      Provider<ErrorResponseFactory> errorResponseFactory,
      Provider<UserSession> session) {
    // Assertions apply only with JVM assertions switched on; without them a null provider is
    // stored and fails on the first get.
    assert module != null;
    this.module = module;
    assert api != null;
    this.api = api;
    assert errorResponseFactory != null;
    this.errorResponseFactory = errorResponseFactory;
    assert session != null;
    this.session = session;
  }

  @Override
  public DeleteAdInteractor get() {
    // A null from the module method becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        DeleteAdModule.provideDeleteAdInteractor(
            api.get(), errorResponseFactory.get(), session.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeleteAdInteractor> create(
      DeleteAdModule module,
      Provider<PigeonApi> api,
      Provider<ErrorResponseFactory> errorResponseFactory,
      Provider<UserSession> session) {
    return new DeleteAdModule_ProvideDeleteAdInteractorFactory(
        module, api, errorResponseFactory, session);
  }
}
