/*
 * Provides the category-loading interactor. It resolves the PinionApi and error-response factory
 * providers and passes them to the module's static method, and a null result turns into a
 * NullPointerException carrying the fixed message.
 */
package com.evrovex.di.createad;

import com.evrovex.api.PinionApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.domain.interactor.LoadCategoriesInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a new interactor on every get().
 */
public final class CreateAdModule_ProvideLoadCategoriesInteractorFactory
    implements Factory<LoadCategoriesInteractor> {
  private final CreateAdModule module;

  private final Provider<PinionApi> pinionApi;

  private final Provider<ErrorResponseFactory> errorResponseFactory;

  private CreateAdModule_ProvideLoadCategoriesInteractorFactory(
      CreateAdModule module,
      Provider<PinionApi> pinionApi,
      Provider<ErrorResponseFactory> errorResponseFactory) {
    // These are Java asserts only: when assertions are off, a null provider is accepted here and
    // fails on the first get().
    assert module != null;
    this.module = module;
    assert pinionApi != null;
    this.pinionApi = pinionApi;
    assert errorResponseFactory != null;
    this.errorResponseFactory = errorResponseFactory;
  }

  @Override
  public LoadCategoriesInteractor get() {
    return Preconditions.checkNotNull(
        CreateAdModule.provideLoadCategoriesInteractor(pinionApi.get(), errorResponseFactory.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoadCategoriesInteractor> create(
      CreateAdModule module,
      Provider<PinionApi> pinionApi,
      Provider<ErrorResponseFactory> errorResponseFactory) {
    // No provider is invoked at creation; resolution waits until get().
    return new CreateAdModule_ProvideLoadCategoriesInteractorFactory(
        module, pinionApi, errorResponseFactory);
  }
}
