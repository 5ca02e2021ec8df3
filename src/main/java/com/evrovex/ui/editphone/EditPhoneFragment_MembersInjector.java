/*
 * Fills the presenter field of an EditPhoneFragment from a provider; create builds the injector
 * and injectMembers performs the assignment, asking the provider for a presenter on each call.
 */
package com.evrovex.ui.editphone;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditPhoneFragment_MembersInjector implements MembersInjector {

  private final Provider<EditPhonePresenter> presenterProvider;

  @Override
  public final void injectMembers(Object instance) {
    EditPhoneFragment fragment = (EditPhoneFragment) instance;
    // The cast accepts null, so a null instance is rejected explicitly before the field write.
    if (fragment == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    fragment.presenter = presenterProvider.get();
  }

  private EditPhoneFragment_MembersInjector(Provider<EditPhonePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EditPhoneFragment> create(Provider<EditPhonePresenter> presenterProvider) {
    return new EditPhoneFragment_MembersInjector(presenterProvider);
  }
}
