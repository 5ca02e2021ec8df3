/*
 * Fills LoginFragment's presenter and userSession fields from two providers, as a Dagger
 * MembersInjector. Instances come only from create. The asserts check the providers only when
 * assertions are enabled. Every injectMembers call asks each provider again, so whether the
 * fragment gets a shared or a new object depends on the providers.
 */
package com.evrovex.ui.login;

import com.evrovex.data.UserSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<LoginPresenter> loginPresenterProvider;
  private final Provider<UserSession> userSessionProvider;

  private LoginFragment_MembersInjector(
      Provider<LoginPresenter> loginPresenterProvider, Provider<UserSession> userSessionProvider) {
    assert loginPresenterProvider != null;
    this.loginPresenterProvider = loginPresenterProvider;
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public final void injectMembers(LoginFragment instance) {
    if (instance == null) {
      // A null fragment fails here with a clear message instead of a bare field-write
      // NullPointerException.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = loginPresenterProvider.get();
    instance.userSession = userSessionProvider.get();
  }

  public static MembersInjector<LoginFragment> create(
      Provider<LoginPresenter> loginPresenterProvider, Provider<UserSession> userSessionProvider) {
    return new LoginFragment_MembersInjector(loginPresenterProvider, userSessionProvider);
  }
}
