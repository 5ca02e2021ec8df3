/*
 * Supplies SendMessageInteractor instances by fetching a RatApi, an ErrorResponseFactory, a string
 * validator and an IpAddressProvider, and passing them to
 * ContactUsModule.provideSendMessageInteractor, which builds a SendMessageInteractorImpl from
 * them. The factory is created only through create(), keeps all four providers in final fields,
 * and each get() queries every provider again.
 */
package com.evrovex.di.contactus;

import com.evrovex.api.RatApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.data.IpAddressProvider;
import com.evrovex.domain.interactor.SendMessageInteractor;
import com.evrovex.util.validator.Validator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a new interactor on every get(), in the constructor's argument order.
 */
public final class ContactUsModule_ProvideSendMessageInteractorFactory
    implements Factory<SendMessageInteractor> {
  private final ContactUsModule module;

  private final Provider<RatApi> ratApi;

  private final Provider<ErrorResponseFactory> errorResponseFactory;

  /**
   * Only its position in create() decides which Validator<String> binding lands here.
   */
  private final Provider<Validator<String>> validator;

  private final Provider<IpAddressProvider> ipAddressProvider;

  private ContactUsModule_ProvideSendMessageInteractorFactory(
      ContactUsModule module,
      Provider<RatApi> ratApi,
      Provider<ErrorResponseFactory> errorResponseFactory,
      Provider<Validator<String>> validator,
      Provider<IpAddressProvider> ipAddressProvider) {
    // Asserts run only when enabled; otherwise a null provider fails with NullPointerException
    // when get() first calls it.
    assert module != null;
    this.module = module;
    assert ratApi != null;
    this.ratApi = ratApi;
    assert errorResponseFactory != null;
    this.errorResponseFactory = errorResponseFactory;
    assert validator != null;
    this.validator = validator;
    assert ipAddressProvider != null;
    this.ipAddressProvider = ipAddressProvider;
  }

  @Override
  public SendMessageInteractor get() {
    // Providers are queried left to right in the module method's parameter order, and a null
    // interactor becomes a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        ContactUsModule.provideSendMessageInteractor(
            ratApi.get(), errorResponseFactory.get(), validator.get(), ipAddressProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SendMessageInteractor> create(
      ContactUsModule module,
      Provider<RatApi> ratApi,
      Provider<ErrorResponseFactory> errorResponseFactory,
      Provider<Validator<String>> validator,
      Provider<IpAddressProvider> ipAddressProvider) {
    return new ContactUsModule_ProvideSendMessageInteractorFactory(
        module, ratApi, errorResponseFactory, validator, ipAddressProvider);
  }
}
