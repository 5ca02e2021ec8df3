/*
 * Supplies a ForgotPasswordPresenter by fetching an interactor from its provider and passing it to
 * ForgotPasswordModule's static builder. The constructor is private, so instances come only from
 * create.
 */
package com.evrovex.di.forgotpassword;

import com.evrovex.domain.interactor.ForgotPasswordInteractor;
import com.evrovex.ui.forgotpassword.ForgotPasswordPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForgotPasswordModule_ProvideForgotPasswordPresenterFactory implements Factory<ForgotPasswordPresenter> {
  private final ForgotPasswordModule module;
  private final Provider<ForgotPasswordInteractor> interactorProvider;
  private ForgotPasswordModule_ProvideForgotPasswordPresenterFactory(
      ForgotPasswordModule module,
      Provider<ForgotPasswordInteractor> interactorProvider) {
    // Asserts guard against null arguments only when assertions are enabled at runtime.
    assert module != null;
    this.module = module;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public ForgotPasswordPresenter get() {
    // A new presenter is built on each call; a null result throws NullPointerException with the
    // message below.
    return Preconditions.checkNotNull(
        ForgotPasswordModule.provideForgotPasswordPresenter(interactorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ForgotPasswordPresenter> create(
      ForgotPasswordModule module,
      Provider<ForgotPasswordInteractor> interactorProvider) {
    return new ForgotPasswordModule_ProvideForgotPasswordPresenterFactory(module, interactorProvider);
  }
}
