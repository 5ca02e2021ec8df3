/*
 * Dagger factory that produces a LoadAdsInteractor on each get call. It resolves the error
 * response factory and AskApi from stored providers and hands them to the module's static method.
 * The factory keeps the module's declared parameter order, error factory first, even though the
 * interactor's constructor takes AskApi first. Nothing is cached between calls.
 */
package com.evrovex.di.home;

import com.evrovex.api.AskApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.domain.interactor.LoadAdsInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeModule_ProvideLoadAdsInteractorFactory implements Factory<LoadAdsInteractor> {
  private final HomeModule module;

  private final Provider<ErrorResponseFactory> errorResponseFactoryProvider;

  private final Provider<AskApi> askApiProvider;

  /**
   * Providers are stored in the module method's order. The assert checks apply only when
   * assertions are enabled.
   */
  private HomeModule_ProvideLoadAdsInteractorFactory(
      HomeModule module,
      Provider<ErrorResponseFactory> errorResponseFactoryProvider,
      Provider<AskApi> askApiProvider) {
    assert module != null;
    this.module = module;
    assert errorResponseFactoryProvider != null;
    this.errorResponseFactoryProvider = errorResponseFactoryProvider;
    assert askApiProvider != null;
    this.askApiProvider = askApiProvider;
  }

  /**
   * Resolves the error factory before AskApi, as HomeModule.provideLoadAdsInteractor declares. A
   * null interactor becomes a NullPointerException with the message below.
   */
  @Override
  public LoadAdsInteractor get() {
    return Preconditions.checkNotNull(
        HomeModule.provideLoadAdsInteractor(
            errorResponseFactoryProvider.get(), askApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Public entry point, since the constructor is private. Callers must pass the error factory
   * provider before the AskApi provider.
   */
  public static Factory<LoadAdsInteractor> create(
      HomeModule module,
      Provider<ErrorResponseFactory> errorResponseFactoryProvider,
      Provider<AskApi> askApiProvider) {
    return new HomeModule_ProvideLoadAdsInteractorFactory(
        module, errorResponseFactoryProvider, askApiProvider);
  }
}
