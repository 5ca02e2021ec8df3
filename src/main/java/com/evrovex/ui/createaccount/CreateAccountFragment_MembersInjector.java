/*
 * Fills the fragment's presenter and userSession fields from two providers. create is the only way
 * to build one, and injectMembers must run before either field is read.
 */
package com.evrovex.ui.createaccount;

import com.evrovex.data.UserSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateAccountFragment_MembersInjector implements MembersInjector<CreateAccountFragment> {
  private final Provider<CreateAccountPresenter> presenterProvider;

  private final Provider<UserSession> userSessionProvider;

  private CreateAccountFragment_MembersInjector(Provider<CreateAccountPresenter> presenterProvider, Provider<UserSession> userSessionProvider) {  
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later, in injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public final void injectMembers(CreateAccountFragment instance) {  
    // A null fragment fails here at once, before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.userSession = userSessionProvider.get();
  }

  public static MembersInjector<CreateAccountFragment> create(Provider<CreateAccountPresenter> presenterProvider, Provider<UserSession> userSessionProvider) {  
      return new CreateAccountFragment_MembersInjector(presenterProvider, userSessionProvider);
  }
}
