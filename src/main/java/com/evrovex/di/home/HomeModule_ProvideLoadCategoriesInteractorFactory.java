/*
 * Dagger factory that produces a LoadCategoriesInteractor on each get call. It resolves PinionApi
 * and the error response factory from stored providers and delegates to HomeModule's static
 * method. create is the only way to obtain an instance. Since nothing is cached, every get call
 * builds a new interactor.
 */
package com.evrovex.di.home;

import com.evrovex.api.PinionApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.domain.interactor.LoadCategoriesInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeModule_ProvideLoadCategoriesInteractorFactory implements Factory<LoadCategoriesInteractor> {
  private final HomeModule module;

  private final Provider<PinionApi> pinionApiProvider;

  private final Provider<ErrorResponseFactory> errorResponseFactoryProvider;

  /**
   * Each argument is null-checked only when assertions are enabled. Otherwise a null provider is
   * stored and surfaces as a NullPointerException in get.
   */
  private HomeModule_ProvideLoadCategoriesInteractorFactory(
      HomeModule module,
      Provider<PinionApi> pinionApiProvider,
      Provider<ErrorResponseFactory> errorResponseFactoryProvider) {
    assert module != null;
    this.module = module;
    assert pinionApiProvider != null;
    this.pinionApiProvider = pinionApiProvider;
    assert errorResponseFactoryProvider != null;
    this.errorResponseFactoryProvider = errorResponseFactoryProvider;
  }

  /**
   * PinionApi is resolved before the error factory, matching the module method's parameters. A
   * null return is rejected with a NullPointerException carrying the message below.
   */
  @Override
  public LoadCategoriesInteractor get() {
    return Preconditions.checkNotNull(
        HomeModule.provideLoadCategoriesInteractor(
            pinionApiProvider.get(), errorResponseFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This is the only way to build the factory, because the constructor is private. The providers
   * are stored as given and resolved lazily on each get.
   */
  public static Factory<LoadCategoriesInteractor> create(
      HomeModule module,
      Provider<PinionApi> pinionApiProvider,
      Provider<ErrorResponseFactory> errorResponseFactoryProvider) {
    return new HomeModule_ProvideLoadCategoriesInteractorFactory(
        module, pinionApiProvider, errorResponseFactoryProvider);
  }
}
