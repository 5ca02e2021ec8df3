/*
 * Sets a CreateAdFragment's presenter and userSession fields from two providers, calling get()
 * once on each per injectMembers. The constructor is private, so instances come from create. Null
 * providers are caught only by assert, while a null fragment throws NullPointerException.
 */
package com.evrovex.ui.createad;

import com.evrovex.data.UserSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateAdFragment_MembersInjector
    implements MembersInjector<CreateAdFragment> {
  private final Provider<CreateAdPresenter> presenterProvider;
  private final Provider<UserSession> userSessionProvider;

  private CreateAdFragment_MembersInjector(
      Provider<CreateAdPresenter> presenterProvider, Provider<UserSession> userSessionProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public void injectMembers(CreateAdFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() again, so the fragment receives whatever instance the provider's
    // scope yields.
    instance.presenter = presenterProvider.get();
    instance.userSession = userSessionProvider.get();
  }

  public static MembersInjector<CreateAdFragment> create(
      Provider<CreateAdPresenter> presenterProvider, Provider<UserSession> userSessionProvider) {
    return new CreateAdFragment_MembersInjector(presenterProvider, userSessionProvider);
  }
}
