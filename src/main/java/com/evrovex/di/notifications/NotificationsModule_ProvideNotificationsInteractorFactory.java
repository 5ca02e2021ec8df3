/*
 * Supplies NotificationsInteractor objects: each get() reads the runner API, session and error
 * factory from their providers and passes them to
 * NotificationsModule.provideNotificationsInteractor, rejecting a null result with a
 * NullPointerException. When the runner API provider is backed by provideRunnerApi, every
 * interactor built here shares the client cached on the application, while the interactor itself
 * is new on each call.
 */
package com.evrovex.di.notifications;

import com.evrovex.api.RunnerApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.data.UserSession;
import com.evrovex.domain.interactor.NotificationsInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationsModule_ProvideNotificationsInteractorFactory
    implements Factory<NotificationsInteractor> {
  private final NotificationsModule module;

  private final Provider<RunnerApi> runnerApiProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<ErrorResponseFactory> errorResponseFactoryProvider;

  /**
   * Reached only via create; the asserts catch null providers only when assertions are enabled.
   */
  private NotificationsModule_ProvideNotificationsInteractorFactory(
      NotificationsModule module,
      Provider<RunnerApi> runnerApiProvider,
      Provider<UserSession> userSessionProvider,
      Provider<ErrorResponseFactory> errorResponseFactoryProvider) {
    assert module != null;
    this.module = module;
    assert runnerApiProvider != null;
    this.runnerApiProvider = runnerApiProvider;
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
    assert errorResponseFactoryProvider != null;
    this.errorResponseFactoryProvider = errorResponseFactoryProvider;
  }

  @Override
  public NotificationsInteractor get() {
    // The order runner API, session, error factory mirrors the module method; all three types
    // differ, so a mix-up would not compile.
    return Preconditions.checkNotNull(
            NotificationsModule.provideNotificationsInteractor(
                runnerApiProvider.get(), userSessionProvider.get(), errorResponseFactoryProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationsInteractor> create(
      NotificationsModule module,
      Provider<RunnerApi> runnerApiProvider,
      Provider<UserSession> userSessionProvider,
      Provider<ErrorResponseFactory> errorResponseFactoryProvider) {
    return new NotificationsModule_ProvideNotificationsInteractorFactory(
        module, runnerApiProvider, userSessionProvider, errorResponseFactoryProvider);
  }
}
