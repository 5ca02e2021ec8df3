/*
 * Dagger injector that stores a presenter provider and, on each injectMembers call, assigns its
 * result to the given fragment's presenter field, rejecting a null fragment.
 */
package com.evrovex.ui.renewad;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills RenewAdFragment.presenter from the provider. createPresenter depends on this having run
 * before it returns that field.
 */
public final class RenewAdFragment_MembersInjector implements MembersInjector<RenewAdFragment> {
  private final Provider<RenewAdPresenter> presenterProvider;

  private RenewAdFragment_MembersInjector(Provider<RenewAdPresenter> presenterProvider) {
    // The assert only runs with assertions enabled, so otherwise a null provider fails later, in
    // injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public final void injectMembers(RenewAdFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so the provider's scope decides whether fragments share
    // one presenter.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<RenewAdFragment> create(Provider<RenewAdPresenter> presenterProvider) {
      return new RenewAdFragment_MembersInjector(presenterProvider);
  }
}
