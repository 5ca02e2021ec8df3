/*
 * Supplies GetContactReasonsInteractor instances: each get() takes a RatApi and an
 * ErrorResponseFactory from their providers and passes them to
 * ContactUsModule.provideGetContactReasonsInteractor, which wraps them in a
 * GetContactReasonsInteractorImpl. Construction goes only through create(), and the two providers
 * stay fixed for the factory's life.
 */
package com.evrovex.di.contactus;

import com.evrovex.api.RatApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.domain.interactor.GetContactReasonsInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a new interactor on every get().
 */
public final class ContactUsModule_ProvideGetContactReasonsInteractorFactory
    implements Factory<GetContactReasonsInteractor> {
  private final ContactUsModule module;

  private final Provider<RatApi> ratApi;

  private final Provider<ErrorResponseFactory> errorResponseFactory;

  private ContactUsModule_ProvideGetContactReasonsInteractorFactory(
      ContactUsModule module,
      Provider<RatApi> ratApi,
      Provider<ErrorResponseFactory> errorResponseFactory) {
    // Without assertions enabled a null provider slips through here and surfaces as a
    // NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert ratApi != null;
    this.ratApi = ratApi;
    assert errorResponseFactory != null;
    this.errorResponseFactory = errorResponseFactory;
  }

  @Override
  public GetContactReasonsInteractor get() {
    // The API provider is asked before the error factory's; checkNotNull throws
    // NullPointerException with the message below if the module method ever returns null.
    return Preconditions.checkNotNull(
        ContactUsModule.provideGetContactReasonsInteractor(ratApi.get(), errorResponseFactory.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetContactReasonsInteractor> create(
      ContactUsModule module,
      Provider<RatApi> ratApi,
      Provider<ErrorResponseFactory> errorResponseFactory) {
    return new ContactUsModule_ProvideGetContactReasonsInteractorFactory(
        module, ratApi, errorResponseFactory);
  }
}
