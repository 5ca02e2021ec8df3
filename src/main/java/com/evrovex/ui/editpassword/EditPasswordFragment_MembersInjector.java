/*
 * Assigns EditPasswordFragment.presenter and userSession from two Providers on each injectMembers
 * call; instances are built only through create. The constructor asserts both providers are
 * non-null, which Java checks only when assertions are enabled. A null fragment throws
 * NullPointerException before either provider is called.
 */
package com.evrovex.ui.editpassword;

import com.evrovex.data.UserSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditPasswordFragment_MembersInjector implements MembersInjector<EditPasswordFragment> {
  private final Provider<EditPasswordPresenter> presenterProvider;

  private final Provider<UserSession> userSessionProvider;

  private EditPasswordFragment_MembersInjector(Provider<EditPasswordPresenter> presenterProvider, Provider<UserSession> userSessionProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public final void injectMembers(EditPasswordFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    // The presenter is assigned before the session; both are fetched anew on every call, so
    // sharing between fragments depends on the providers.
    instance.presenter = presenterProvider.get();
    instance.userSession = userSessionProvider.get();
  }

  public static MembersInjector<EditPasswordFragment> create(Provider<EditPasswordPresenter> presenterProvider, Provider<UserSession> userSessionProvider) {  
      return new EditPasswordFragment_MembersInjector(presenterProvider, userSessionProvider); 
  }
}
