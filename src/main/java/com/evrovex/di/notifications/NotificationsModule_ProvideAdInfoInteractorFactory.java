/*
 * Supplies AdInfoInteractor objects: on every get() call it reads the ask API and error factory
 * from their providers and passes them to NotificationsModule.provideAdInfoInteractor. A null
 * result becomes a NullPointerException, and nothing is cached.
 */
package com.evrovex.di.notifications;

import com.evrovex.api.AskApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.domain.interactor.AdInfoInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationsModule_ProvideAdInfoInteractorFactory
    implements Factory<AdInfoInteractor> {
  private final NotificationsModule module;

  private final Provider<AskApi> askApiProvider;

  private final Provider<ErrorResponseFactory> errorResponseFactoryProvider;

  /**
   * Private, so create is the only entry; the null checks on the arguments are asserts and run
   * only when assertions are enabled.
   */
  private NotificationsModule_ProvideAdInfoInteractorFactory(
      NotificationsModule module,
      Provider<AskApi> askApiProvider,
      Provider<ErrorResponseFactory> errorResponseFactoryProvider) {
    assert module != null;
    this.module = module;
    assert askApiProvider != null;
    this.askApiProvider = askApiProvider;
    assert errorResponseFactoryProvider != null;
    this.errorResponseFactoryProvider = errorResponseFactoryProvider;
  }

  @Override
  public AdInfoInteractor get() {
    // Two provider reads per call, ask API first, matching the module method's two parameters.
    return Preconditions.checkNotNull(
            NotificationsModule.provideAdInfoInteractor(
                askApiProvider.get(), errorResponseFactoryProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AdInfoInteractor> create(
      NotificationsModule module,
      Provider<AskApi> askApiProvider,
      Provider<ErrorResponseFactory> errorResponseFactoryProvider) {
    return new NotificationsModule_ProvideAdInfoInteractorFactory(
        module, askApiProvider, errorResponseFactoryProvider);
  }
}
