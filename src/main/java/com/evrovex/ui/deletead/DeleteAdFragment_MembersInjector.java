/*
 * Sets DeleteAdFragment.presenter from a Provider on each injectMembers call; instances are built
 * only through create. A null fragment raises NullPointerException before the provider is asked.
 */
package com.evrovex.ui.deletead;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeleteAdFragment_MembersInjector implements MembersInjector<DeleteAdFragment> {
  private final Provider<DeleteAdPresenter> presenterProvider;

  private DeleteAdFragment_MembersInjector(Provider<DeleteAdPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public final void injectMembers(DeleteAdFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    // Each call asks the provider again, so whether fragments share one presenter depends on the
    // provider passed to create.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<DeleteAdFragment> create(Provider<DeleteAdPresenter> presenterProvider) {  
      return new DeleteAdFragment_MembersInjector(presenterProvider); 
  }
}
