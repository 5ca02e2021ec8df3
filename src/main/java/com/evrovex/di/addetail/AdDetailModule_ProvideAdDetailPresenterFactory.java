/*
 * Builds an AdDetailPresenter on each get() by taking one value from each of its five providers
 * and passing them to AdDetailModule.provideAdDetailPresenter. create() is the only way to make an
 * instance. The module reference is kept, but get() never uses it, because the provider method is
 * static.
 */
package com.evrovex.di.addetail;

import com.evrovex.api.model.Ad;
import com.evrovex.data.UserSession;
import com.evrovex.domain.interactor.CreateRoomInteractor;
import com.evrovex.domain.interactor.GetSellerInfoInteractor;
import com.evrovex.ui.addetail.AdDetailPresenter;
import com.evrovex.util.validator.Validator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Arguments are passed in the module method's order: ad, session, both interactors, validator.
 */
public final class AdDetailModule_ProvideAdDetailPresenterFactory
    implements Factory<AdDetailPresenter> {
  private final AdDetailModule module;

  private final Provider<Ad> ad;

  private final Provider<UserSession> userSession;

  private final Provider<GetSellerInfoInteractor> getSellerInfoInteractor;

  private final Provider<CreateRoomInteractor> createRoomInteractor;

  private final Provider<Validator<String>> validator;

  /**
   * The asserts run only when the JVM has assertions enabled. Otherwise a null provider goes
   * unnoticed here and fails at the first get() with a NullPointerException.
   */
  private AdDetailModule_ProvideAdDetailPresenterFactory(
      AdDetailModule module,
      Provider<Ad> ad,
      Provider<UserSession> userSession,
      Provider<GetSellerInfoInteractor> getSellerInfoInteractor,
      Provider<CreateRoomInteractor> createRoomInteractor,
      Provider<Validator<String>> validator) {
    assert module != null;
    this.module = module;
    assert ad != null;
    this.ad = ad;
    assert userSession != null;
    this.userSession = userSession;
    assert getSellerInfoInteractor != null;
    this.getSellerInfoInteractor = getSellerInfoInteractor;
    assert createRoomInteractor != null;
    this.createRoomInteractor = createRoomInteractor;
    assert validator != null;
    this.validator = validator;
  }

  @Override
  public AdDetailPresenter get() {
    // Nothing is cached: every get() asks each provider again and returns a new presenter, and a
    // null result throws NullPointerException with the given message.
    return Preconditions.checkNotNull(
        AdDetailModule.provideAdDetailPresenter(
            ad.get(),
            userSession.get(),
            getSellerInfoInteractor.get(),
            createRoomInteractor.get(),
            validator.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that stands in for the private constructor.
   */
  public static Factory<AdDetailPresenter> create(
      AdDetailModule module,
      Provider<Ad> ad,
      Provider<UserSession> userSession,
      Provider<GetSellerInfoInteractor> getSellerInfoInteractor,
      Provider<CreateRoomInteractor> createRoomInteractor,
      Provider<Validator<String>> validator) {
    return new AdDetailModule_ProvideAdDetailPresenterFactory(
        module, ad, userSession, getSellerInfoInteractor, createRoomInteractor, validator);
  }
}
