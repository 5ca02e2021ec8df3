/*
 * Sets an AdDetailFragment's presenter field from a Dagger Provider and rejects a null instance
 * with NullPointerException. The constructor is private, so instances come only from create. Each
 * injectMembers call asks the provider again.
 */
package com.evrovex.ui.addetail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdDetailFragment_MembersInjector implements MembersInjector<AdDetailFragment> {
  private final Provider<AdDetailPresenter> presenterProvider;

  @Override
  public final void injectMembers(AdDetailFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  private AdDetailFragment_MembersInjector(Provider<AdDetailPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AdDetailFragment> create(Provider<AdDetailPresenter> presenterProvider) {  
      return new AdDetailFragment_MembersInjector(presenterProvider);
  }
}
