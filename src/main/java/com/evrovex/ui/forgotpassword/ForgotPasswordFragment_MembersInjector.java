/*
 * Dagger member injector for ForgotPasswordFragment. create wraps a presenter provider, and
 * injectMembers sets the fragment's package-private presenter field from it. A null fragment is
 * rejected with NullPointerException.
 */
package com.evrovex.ui.forgotpassword;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgotPasswordFragment_MembersInjector
    implements MembersInjector<ForgotPasswordFragment> {
  private final Provider<ForgotPasswordPresenter> presenterProvider;

  private ForgotPasswordFragment_MembersInjector(
      Provider<ForgotPasswordPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ForgotPasswordFragment> create(
      Provider<ForgotPasswordPresenter> presenterProvider) {
    return new ForgotPasswordFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ForgotPasswordFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every call, so whether two fragments share a presenter depends on
    // the provider's scope.
    instance.presenter = presenterProvider.get();
  }
}
