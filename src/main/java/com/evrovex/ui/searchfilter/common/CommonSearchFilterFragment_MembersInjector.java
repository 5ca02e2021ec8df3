/*
 * Fills the presenter field of a CommonSearchFilterFragment from a provider: create wraps the
 * provider, and each injectMembers call asks it again, rejecting a null fragment with
 * NullPointerException.
 */
package com.evrovex.ui.searchfilter.common;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommonSearchFilterFragment_MembersInjector implements MembersInjector<CommonSearchFilterFragment> {
  private final Provider<CommonSearchFilterPresenter> presenterProvider;

  private CommonSearchFilterFragment_MembersInjector(Provider<CommonSearchFilterPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CommonSearchFilterFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether repeated calls yield the same presenter depends on the provider's scope.
    instance.presenter = presenterProvider.get();  
  }

  public static MembersInjector<CommonSearchFilterFragment> create(Provider<CommonSearchFilterPresenter> presenterProvider) {  
      return new CommonSearchFilterFragment_MembersInjector(presenterProvider);
  }
}
