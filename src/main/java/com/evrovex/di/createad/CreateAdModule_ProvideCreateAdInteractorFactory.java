/*
 * Supplies the create-ad interactor to the dependency graph. Each get() pulls a value from each of
 * its seven providers and passes them, in a fixed order, to the module's static factory method,
 * and a null result becomes a NullPointerException. Instances come only from create(), since the
 * constructor is private. The providers themselves are stored rather than their values, so what
 * get() hands over depends on how each provider is scoped.
 */
package com.evrovex.di.createad;

import com.evrovex.api.PictomaticApi;
import com.evrovex.api.PigeonApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.data.IpAddressProvider;
import com.evrovex.data.UserSession;
import com.evrovex.domain.interactor.CreateAdInteractor;
import com.evrovex.util.validator.Validator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The two validators share one type: the first is the not-empty check for price and address, the
 * second checks the description text.
 */
public final class CreateAdModule_ProvideCreateAdInteractorFactory
    implements Factory<CreateAdInteractor> {
  private final CreateAdModule module;

  private final Provider<Validator<String>> notEmptyValidator;

  private final Provider<Validator<String>> textValidator;

  private final Provider<PigeonApi> pigeonApi;

  private final Provider<PictomaticApi> pictomaticApi;

  private final Provider<ErrorResponseFactory> errorResponseFactory;

  private final Provider<UserSession> userSession;

  private final Provider<IpAddressProvider> ipAddressProvider;

  private CreateAdModule_ProvideCreateAdInteractorFactory(
      CreateAdModule module,
      Provider<Validator<String>> notEmptyValidator,
      Provider<Validator<String>> textValidator,
      Provider<PigeonApi> pigeonApi,
      Provider<PictomaticApi> pictomaticApi,
      Provider<ErrorResponseFactory> errorResponseFactory,
      Provider<UserSession> userSession,
      Provider<IpAddressProvider> ipAddressProvider) {
    // These are plain Java asserts, which run only when the JVM enables assertions; otherwise a
    // null provider is stored here and shows up only as a NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert notEmptyValidator != null;
    this.notEmptyValidator = notEmptyValidator;
    assert textValidator != null;
    this.textValidator = textValidator;
    assert pigeonApi != null;
    this.pigeonApi = pigeonApi;
    assert pictomaticApi != null;
    this.pictomaticApi = pictomaticApi;
    assert errorResponseFactory != null;
    this.errorResponseFactory = errorResponseFactory;
    assert userSession != null;
    this.userSession = userSession;
    assert ipAddressProvider != null;
    this.ipAddressProvider = ipAddressProvider;
  }

  @Override
  public CreateAdInteractor get() {
    // Arguments follow the module method's parameter order. Swapping the two same-typed validator
    // providers would still compile, but the description check would then run on price and
    // address.
    return Preconditions.checkNotNull(
        CreateAdModule.provideCreateAdInteractor(
            notEmptyValidator.get(),
            textValidator.get(),
            pigeonApi.get(),
            pictomaticApi.get(),
            errorResponseFactory.get(),
            userSession.get(),
            ipAddressProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CreateAdInteractor> create(
      CreateAdModule module,
      Provider<Validator<String>> notEmptyValidator,
      Provider<Validator<String>> textValidator,
      Provider<PigeonApi> pigeonApi,
      Provider<PictomaticApi> pictomaticApi,
      Provider<ErrorResponseFactory> errorResponseFactory,
      Provider<UserSession> userSession,
      Provider<IpAddressProvider> ipAddressProvider) {
    // Only wraps the providers without calling any of them, so no dependency is built until get().
    return new CreateAdModule_ProvideCreateAdInteractorFactory(
        module, notEmptyValidator, textValidator, pigeonApi, pictomaticApi, errorResponseFactory, userSession, ipAddressProvider);
  }
}
