/*
 * Supplies LoginPresenter objects: each get() asks the stored provider for a LoginInteractor,
 * passes it to LoginModule.provideLoginPresenter and rejects a null result with a
 * NullPointerException.
 */
package com.evrovex.di.login;

import com.evrovex.domain.interactor.LoginInteractor;
import com.evrovex.ui.login.LoginPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvideLoginPresenterFactory implements Factory<LoginPresenter> {
  private final LoginModule module;

  private final Provider<LoginInteractor> loginInteractorProvider;

  private LoginModule_ProvideLoginPresenterFactory(
      LoginModule module, Provider<LoginInteractor> loginInteractorProvider) {
    assert module != null;
    this.module = module;
    assert loginInteractorProvider != null;
    this.loginInteractorProvider = loginInteractorProvider;
  }

  @Override
  public LoginPresenter get() {
    // Nothing is cached, so two get() calls give two presenters, each holding whatever interactor
    // the provider returns at that moment.
    return Preconditions.checkNotNull(
        LoginModule.provideLoginPresenter(loginInteractorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginPresenter> create(
      LoginModule module, Provider<LoginInteractor> loginInteractorProvider) {
    return new LoginModule_ProvideLoginPresenterFactory(module, loginInteractorProvider);
  }
}
