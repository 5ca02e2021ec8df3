/*
 * Supplies AdDetailsInteractor objects: each get() reads the pigeon API, error factory and session
 * from their providers, in that order, and passes them to the static
 * NotificationsModule.provideAdDetailsInteractor, which reorders them for the implementation's
 * constructor. A null result throws a NullPointerException, and no instance is kept, so every
 * get() builds a new interactor.
 */
package com.evrovex.di.notifications;

import com.evrovex.api.PigeonApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.data.UserSession;
import com.evrovex.domain.interactor.AdDetailsInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationsModule_ProvideAdDetailsInteractorFactory
    implements Factory<AdDetailsInteractor> {
  private final NotificationsModule module;

  private final Provider<PigeonApi> pigeonApiProvider;

  private final Provider<ErrorResponseFactory> errorResponseFactoryProvider;

  private final Provider<UserSession> userSessionProvider;

  /**
   * Only create calls this constructor; the asserts guard against null providers only when
   * assertions are enabled, and otherwise the failure moves to the first get().
   */
  private NotificationsModule_ProvideAdDetailsInteractorFactory(
      NotificationsModule module,
      Provider<PigeonApi> pigeonApiProvider,
      Provider<ErrorResponseFactory> errorResponseFactoryProvider,
      Provider<UserSession> userSessionProvider) {
    assert module != null;
    this.module = module;
    assert pigeonApiProvider != null;
    this.pigeonApiProvider = pigeonApiProvider;
    assert errorResponseFactoryProvider != null;
    this.errorResponseFactoryProvider = errorResponseFactoryProvider;
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public AdDetailsInteractor get() {
    // The argument order here must match the module method, not the implementation, because the
    // module does the remapping.
    return Preconditions.checkNotNull(
            NotificationsModule.provideAdDetailsInteractor(
                pigeonApiProvider.get(), errorResponseFactoryProvider.get(), userSessionProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AdDetailsInteractor> create(
      NotificationsModule module,
      Provider<PigeonApi> pigeonApiProvider,
      Provider<ErrorResponseFactory> errorResponseFactoryProvider,
      Provider<UserSession> userSessionProvider) {
    return new NotificationsModule_ProvideAdDetailsInteractorFactory(
        module, pigeonApiProvider, errorResponseFactoryProvider, userSessionProvider);
  }
}
