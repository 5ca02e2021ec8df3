/*
 * Supplies an EditPhonePresenter by asking the interactor provider for an instance and handing it
 * to EditPhoneModule's static builder; create is the only way to obtain the factory.
 */
package com.evrovex.di.editphone;

import com.evrovex.domain.interactor.EditPhoneNumberInteractor;
import com.evrovex.ui.editphone.EditPhonePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditPhoneModule_ProvideEditPhonePresenterFactory implements Factory<EditPhonePresenter> {
  private final EditPhoneModule module;
  private final Provider<EditPhoneNumberInteractor> interactorProvider;
  private EditPhoneModule_ProvideEditPhonePresenterFactory(
      EditPhoneModule module,
      Provider<EditPhoneNumberInteractor> interactorProvider) {
    assert module != null;
    this.module = module;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public EditPhonePresenter get() {
    // Each call asks the provider again, so whether presenters share one interactor depends on
    // that provider; a null presenter throws NullPointerException.
    return Preconditions.checkNotNull(
        EditPhoneModule.provideEditPhonePresenter(interactorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EditPhonePresenter> create(
      EditPhoneModule module,
      Provider<EditPhoneNumberInteractor> interactorProvider) {
    return new EditPhoneModule_ProvideEditPhonePresenterFactory(module, interactorProvider);
  }
}
