/*
 * Dagger member injector for ForgotPasswordVerificationFragment. create wraps a presenter
 * provider, and injectMembers assigns the fragment's package-private presenter field from it.
 * Passing a null fragment throws NullPointerException.
 */
package com.evrovex.ui.forgotpasswordverification;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgotPasswordVerificationFragment_MembersInjector
    implements MembersInjector<ForgotPasswordVerificationFragment> {
  private final Provider<ForgotPasswordVerificationPresenter> presenterProvider;

  private ForgotPasswordVerificationFragment_MembersInjector(
      Provider<ForgotPasswordVerificationPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ForgotPasswordVerificationFragment> create(
      Provider<ForgotPasswordVerificationPresenter> presenterProvider) {
    return new ForgotPasswordVerificationFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ForgotPasswordVerificationFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every call, so whether fragments share a presenter depends on
    // the provider's scope.
    instance.presenter = presenterProvider.get();
  }
}
