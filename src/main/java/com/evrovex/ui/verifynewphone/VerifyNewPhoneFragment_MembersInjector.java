/*
 * Dagger MembersInjector that assigns VerifyNewPhoneFragment's presenter and userSession fields
 * from two providers. create wraps the providers, and each injectMembers call takes one value from
 * each provider and stores it on the given fragment.
 */
package com.evrovex.ui.verifynewphone;

import com.evrovex.data.UserSession;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects members for {@link VerifyNewPhoneFragment}.
 *
 */
public final class VerifyNewPhoneFragment_MembersInjector
    implements MembersInjector<VerifyNewPhoneFragment> {
  private final Provider<VerifyNewPhonePresenter> presenterProvider;
  private final Provider<UserSession> userSessionProvider;

  private VerifyNewPhoneFragment_MembersInjector(
      Provider<VerifyNewPhonePresenter> presenterProvider,
      Provider<UserSession> userSessionProvider) {
    // These asserts take effect only when the JVM runs with assertions enabled, so in normal runs
    // a null provider fails only later, in injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
  }


  public static MembersInjector<VerifyNewPhoneFragment> create(
        Provider<VerifyNewPhonePresenter> presenterProvider,
        Provider<UserSession> userSessionProvider) {
      return new VerifyNewPhoneFragment_MembersInjector(
          presenterProvider, userSessionProvider);
    }

    @Override
    public final void injectMembers(VerifyNewPhoneFragment instance) {
      if (instance == null) {
        throw new NullPointerException("Cannot inject members into a null reference");
      }

      // Whether each call yields a new instance depends on the provider's scope.
      instance.presenter = presenterProvider.get();
      instance.userSession = userSessionProvider.get();
    }
  }
