/*
 * Fills the presenter and userSession fields of a ContactUsFragment from two providers. create
 * wraps the providers, and each injectMembers call takes a fresh value from both of them, so the
 * fragment gets whatever instances the providers return at that moment.
 */
package com.evrovex.ui.contactus;

import com.evrovex.data.UserSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactUsFragment_MembersInjector implements MembersInjector<ContactUsFragment> {
  private final Provider<ContactUsPresenter> presenterProvider;
  private final Provider<UserSession> userSessionProvider;

  private ContactUsFragment_MembersInjector(Provider<ContactUsPresenter> presenterProvider, Provider<UserSession> userSessionProvider) {
    // The asserts check the providers only when the JVM runs with assertions enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public final void injectMembers(ContactUsFragment instance) {
    // Injecting into a null fragment fails at once with a NullPointerException instead of failing
    // at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.userSession = userSessionProvider.get();
  }

  public static MembersInjector<ContactUsFragment> create(Provider<ContactUsPresenter> presenterProvider, Provider<UserSession> userSessionProvider) {
    return new ContactUsFragment_MembersInjector(presenterProvider, userSessionProvider);
  }
}
