/*
 * Supplies DeleteAccountPresenter instances by asking the interactor provider for an interactor
 * and handing it to DeleteAccountModule.providePresenter. Callers build it with create and then
 * query it through get.
 */
package com.evrovex.di.deleteaccount;

import com.evrovex.domain.interactor.DeleteAccountInteractor;
import com.evrovex.ui.deleteaccount.DeleteAccountPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeleteAccountModule_ProvideDeleteAccountPresenterFactory
    implements Factory<DeleteAccountPresenter> {
  private final DeleteAccountModule module;

  private final Provider<DeleteAccountInteractor> interactor;

  private DeleteAccountModule_ProvideDeleteAccountPresenterFactory(
      DeleteAccountModule module, Provider<DeleteAccountInteractor> interactor) {
    assert module != null;
    this.module = module;
    assert interactor != null;
    this.interactor = interactor;
  }

  @Override
  public DeleteAccountPresenter get() {
    // The interactor provider is queried on every call, so each presenter receives whatever that
    // provider returns at that moment; a null presenter throws a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        DeleteAccountModule.providePresenter(interactor.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeleteAccountPresenter> create(
      DeleteAccountModule module, Provider<DeleteAccountInteractor> interactor) {
    return new DeleteAccountModule_ProvideDeleteAccountPresenterFactory(module, interactor);
  }
}
