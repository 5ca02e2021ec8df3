/*
 * Supplies EditPasswordPresenter instances by fetching an interactor from its provider and passing
 * it to EditPasswordModule.provideEditPasswordPresenter.
 */
package com.evrovex.di.editpassword;

import com.evrovex.domain.interactor.EditPasswordInteractor;
import com.evrovex.ui.editpassword.EditPasswordPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditPasswordModule_ProvideEditPasswordPresenterFactory
    implements Factory<EditPasswordPresenter> {
  private final EditPasswordModule module;

  private final Provider<EditPasswordInteractor> interactor;

  private EditPasswordModule_ProvideEditPasswordPresenterFactory(
      EditPasswordModule module, Provider<EditPasswordInteractor> interactor) {
    assert module != null;
    this.module = module;
    assert interactor != null;
    this.interactor = interactor;
  }

  @Override
  public EditPasswordPresenter get() {
    // The interactor provider is consulted on every call, so each presenter gets whatever that
    // provider returns at that moment; a null presenter raises a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        EditPasswordModule.provideEditPasswordPresenter(interactor.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The static factory keeps the constructor private; callers pass the module and the interactor
   * provider.
   */
  public static Factory<EditPasswordPresenter> create(
      EditPasswordModule module, Provider<EditPasswordInteractor> interactor) {
    return new EditPasswordModule_ProvideEditPasswordPresenterFactory(module, interactor);
  }
}
