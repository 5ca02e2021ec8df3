/*
 * Supplies UpdateNotificationInteractor objects: each get() reads the runner API, session and
 * error factory from their providers, in that order, and passes them to
 * NotificationsModule.provideUpdateNotificationInteractor, which builds a new
 * UpdateNotificationInteractorImpl. A null result becomes a NullPointerException; the interactor
 * is not cached, though the RunnerApi behind it may be shared when its provider uses the
 * application's cached client.
 */
package com.evrovex.di.notifications;

import com.evrovex.api.RunnerApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.data.UserSession;
import com.evrovex.domain.interactor.UpdateNotificationInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationsModule_ProvideUpdateNotificationInteractorFactory
    implements Factory<UpdateNotificationInteractor> {
  private final NotificationsModule module;

  private final Provider<RunnerApi> runnerApiProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<ErrorResponseFactory> errorResponseFactoryProvider;

  /**
   * Private, reached through create; the non-null asserts are checked only when assertions are
   * enabled, and otherwise a null provider fails at the first get().
   */
  private NotificationsModule_ProvideUpdateNotificationInteractorFactory(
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
  public UpdateNotificationInteractor get() {
    // Same dependency order as the notifications interactor factory, matching the module method's
    // parameters.
    return Preconditions.checkNotNull(
            NotificationsModule.provideUpdateNotificationInteractor(
                runnerApiProvider.get(), userSessionProvider.get(), errorResponseFactoryProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UpdateNotificationInteractor> create(
      NotificationsModule module,
      Provider<RunnerApi> runnerApiProvider,
      Provider<UserSession> userSessionProvider,
      Provider<ErrorResponseFactory> errorResponseFactoryProvider) {
    return new NotificationsModule_ProvideUpdateNotificationInteractorFactory(
        module, runnerApiProvider, userSessionProvider, errorResponseFactoryProvider);
  }
}
