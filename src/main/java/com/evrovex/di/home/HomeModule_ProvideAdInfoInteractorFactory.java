/*
 * Dagger factory that produces an AdInfoInteractor on each get call. It resolves AskApi and the
 * error response factory from the stored providers and passes them to the module's static method.
 * create is the only way to build it. Nothing is cached, so each call yields a separately
 * constructed interactor.
 */
package com.evrovex.di.home;

import com.evrovex.api.AskApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.domain.interactor.AdInfoInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeModule_ProvideAdInfoInteractorFactory implements Factory<AdInfoInteractor> {
  private final HomeModule module;

  private final Provider<AskApi> askApiProvider;

  private final Provider<ErrorResponseFactory> errorResponseFactoryProvider;

  /**
   * The asserts check for null arguments only when assertions are enabled. Otherwise a null
   * provider is stored and fails when get first uses it.
   */
  private HomeModule_ProvideAdInfoInteractorFactory(
      HomeModule module,
      Provider<AskApi> askApiProvider,
      Provider<ErrorResponseFactory> errorResponseFactoryProvider) {
    assert module != null;
    this.module = module;
    assert askApiProvider != null;
    this.askApiProvider = askApiProvider;
    assert errorResponseFactoryProvider != null;
    this.errorResponseFactoryProvider = errorResponseFactoryProvider;
  }

  /**
   * AskApi is resolved before the error factory, matching the module method's parameters. A null
   * result becomes a NullPointerException with the message below.
   */
  @Override
  public AdInfoInteractor get() {
    return Preconditions.checkNotNull(
        HomeModule.provideAdInfoInteractor(askApiProvider.get(), errorResponseFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Public construction path, since the constructor is private. Arguments are kept as passed and
   * resolved lazily in get.
   */
  public static Factory<AdInfoInteractor> create(
      HomeModule module,
      Provider<AskApi> askApiProvider,
      Provider<ErrorResponseFactory> errorResponseFactoryProvider) {
    return new HomeModule_ProvideAdInfoInteractorFactory(
        module, askApiProvider, errorResponseFactoryProvider);
  }
}
