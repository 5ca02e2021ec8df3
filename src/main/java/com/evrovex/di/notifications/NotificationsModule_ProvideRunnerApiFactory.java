/*
 * Supplies the RunnerApi by passing the application from its provider to
 * NotificationsModule.provideRunnerApi on each get(). That method caches the client on the
 * application, so repeated calls return the same object rather than new ones, and a null result
 * raises a NullPointerException.
 */
package com.evrovex.di.notifications;

import com.evrovex.ArotApplication;
import com.evrovex.api.RunnerApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationsModule_ProvideRunnerApiFactory implements Factory<RunnerApi> {
  private final NotificationsModule module;

  private final Provider<ArotApplication> arotApplicationProvider;

  /**
   * Only create builds instances; the null checks here are asserts and take effect only when
   * assertions are enabled.
   */
  private NotificationsModule_ProvideRunnerApiFactory(
      NotificationsModule module, Provider<ArotApplication> arotApplicationProvider) {
    assert module != null;
    this.module = module;
    assert arotApplicationProvider != null;
    this.arotApplicationProvider = arotApplicationProvider;
  }

  @Override
  public RunnerApi get() {
    return Preconditions.checkNotNull(
        NotificationsModule.provideRunnerApi(arotApplicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RunnerApi> create(
      NotificationsModule module, Provider<ArotApplication> arotApplicationProvider) {
    return new NotificationsModule_ProvideRunnerApiFactory(module, arotApplicationProvider);
  }
}
