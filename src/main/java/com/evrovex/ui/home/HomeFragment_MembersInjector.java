/*
 * Dagger members injector that sets HomeFragment.presenter from a Provider. Each injectMembers
 * call assigns whatever get returns, and a null instance throws NullPointerException. The
 * constructor checks for a null provider only through assert, so that check runs only when
 * assertions are enabled.
 */
package com.evrovex.ui.home;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector {
  private final Provider<HomePresenter> presenterProvider;

  @Override public final void injectMembers(Object instance) {
    final HomeFragment homeFragment = (HomeFragment) instance;
    if (homeFragment == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    homeFragment.presenter = this.presenterProvider.get();
  }

  private HomeFragment_MembersInjector(Provider<HomePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HomeFragment> create(Provider<HomePresenter> presenterProvider) {
      return new HomeFragment_MembersInjector(presenterProvider); }
}
