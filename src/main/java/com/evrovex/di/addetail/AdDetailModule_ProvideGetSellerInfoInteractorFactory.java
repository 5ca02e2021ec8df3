/*
 * Supplies GetSellerInfoInteractor instances: each get() takes a PigeonApi and an
 * ErrorResponseFactory from their providers and hands them to AdDetailModule's static
 * provideGetSellerInfoInteractor. Instances are made only through create(), which passes its
 * arguments straight to the private constructor.
 */
package com.evrovex.di.addetail;

import com.evrovex.api.PigeonApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.domain.interactor.GetSellerInfoInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a new interactor on every get().
 */
public final class AdDetailModule_ProvideGetSellerInfoInteractorFactory
    implements Factory<GetSellerInfoInteractor> {
  private final AdDetailModule module;

  private final Provider<PigeonApi> pigeonApi;

  private final Provider<ErrorResponseFactory> errorResponseFactory;

  private AdDetailModule_ProvideGetSellerInfoInteractorFactory(
      AdDetailModule module,
      Provider<PigeonApi> pigeonApi,
      Provider<ErrorResponseFactory> errorResponseFactory) {
    assert module != null;
    this.module = module;
    assert pigeonApi != null;
    this.pigeonApi = pigeonApi;
    assert errorResponseFactory != null;
    this.errorResponseFactory = errorResponseFactory;
  }

  @Override
  public GetSellerInfoInteractor get() {
    // The PigeonApi provider is asked before the error factory's; if the module method returns
    // null, checkNotNull throws NullPointerException with the message below instead of handing
    // null to the caller.
    return Preconditions.checkNotNull(
        AdDetailModule.provideGetSellerInfoInteractor(pigeonApi.get(), errorResponseFactory.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetSellerInfoInteractor> create(
      AdDetailModule module,
      Provider<PigeonApi> pigeonApi,
      Provider<ErrorResponseFactory> errorResponseFactory) {
    return new AdDetailModule_ProvideGetSellerInfoInteractorFactory(
        module, pigeonApi, errorResponseFactory);
  }
}
