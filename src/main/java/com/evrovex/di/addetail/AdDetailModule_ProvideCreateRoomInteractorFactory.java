/*
 * Supplies CreateRoomInteractor instances by taking a ParrotApi, a UserSession and an
 * ErrorResponseFactory from their providers and passing them to AdDetailModule's static
 * provideCreateRoomInteractor. Callers obtain it through create(), since the constructor is
 * private, and each get() repeats the whole lookup.
 */
package com.evrovex.di.addetail;

import com.evrovex.api.ParrotApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.data.UserSession;
import com.evrovex.domain.interactor.CreateRoomInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a new interactor on every get(). userSession comes before errorResponseFactory here.
 */
public final class AdDetailModule_ProvideCreateRoomInteractorFactory
    implements Factory<CreateRoomInteractor> {
  private final AdDetailModule module;

  private final Provider<ParrotApi> parrotApi;

  private final Provider<UserSession> userSession;

  private final Provider<ErrorResponseFactory> errorResponseFactory;

  private AdDetailModule_ProvideCreateRoomInteractorFactory(
      AdDetailModule module,
      Provider<ParrotApi> parrotApi,
      Provider<UserSession> userSession,
      Provider<ErrorResponseFactory> errorResponseFactory) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails with NullPointerException only when get() calls it.
    assert module != null;
    this.module = module;
    assert parrotApi != null;
    this.parrotApi = parrotApi;
    assert userSession != null;
    this.userSession = userSession;
    assert errorResponseFactory != null;
    this.errorResponseFactory = errorResponseFactory;
  }

  @Override
  public CreateRoomInteractor get() {
    // Arguments are evaluated left to right, so the providers are asked in the order parrotApi,
    // userSession, errorResponseFactory; a null result from the module method becomes a
    // NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        AdDetailModule.provideCreateRoomInteractor(
            parrotApi.get(), userSession.get(), errorResponseFactory.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CreateRoomInteractor> create(
      AdDetailModule module,
      Provider<ParrotApi> parrotApi,
      Provider<UserSession> userSession,
      Provider<ErrorResponseFactory> errorResponseFactory) {
    return new AdDetailModule_ProvideCreateRoomInteractorFactory(
        module, parrotApi, userSession, errorResponseFactory);
  }
}
