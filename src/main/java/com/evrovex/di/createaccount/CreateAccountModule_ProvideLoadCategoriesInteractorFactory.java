/*
 * Supplies the sign-up screen's LoadCategoriesInteractor: each get() takes a PinionApi and an
 * ErrorResponseFactory from their providers and passes them to
 * CreateAccountModule.provideLoadCategoriesInteractor. The result is whatever that method returns
 * under the LoadCategoriesInteractor type, so this factory and CreateAdModule's load-categories
 * method can yield different implementations of one interface.
 */
package com.evrovex.di.createaccount;

import com.evrovex.api.PinionApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.domain.interactor.LoadCategoriesInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a new interactor on every get().
 */
public final class CreateAccountModule_ProvideLoadCategoriesInteractorFactory
    implements Factory<LoadCategoriesInteractor> {
  private final CreateAccountModule module;

  private final Provider<PinionApi> pinionApi;

  private final Provider<ErrorResponseFactory> errorResponseFactory;

  private CreateAccountModule_ProvideLoadCategoriesInteractorFactory(
      CreateAccountModule module,
      Provider<PinionApi> pinionApi,
      Provider<ErrorResponseFactory> errorResponseFactory) {
    // Asserts run only with assertions enabled; a null provider otherwise fails at the first
    // get().
    assert module != null;
    this.module = module;
    assert pinionApi != null;
    this.pinionApi = pinionApi;
    assert errorResponseFactory != null;
    this.errorResponseFactory = errorResponseFactory;
  }

  @Override
  public LoadCategoriesInteractor get() {
    // A null from the module method becomes a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        CreateAccountModule.provideLoadCategoriesInteractor(pinionApi.get(), errorResponseFactory.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoadCategoriesInteractor> create(
      CreateAccountModule module,
      Provider<PinionApi> pinionApi,
      Provider<ErrorResponseFactory> errorResponseFactory) {
    return new CreateAccountModule_ProvideLoadCategoriesInteractorFactory(
        module, pinionApi, errorResponseFactory);
  }
}
