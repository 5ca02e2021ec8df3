/*
 * Supplies an EditProfilePresenter by fetching an interactor and the account info from their
 * providers and handing both to EditProfileModule's static builder. create is the sole way to
 * build the factory, and each get yields a new presenter.
 */
package com.evrovex.di.editprofile;

import com.evrovex.api.model.AccountInfo;
import com.evrovex.domain.interactor.EditProfileInteractor;
import com.evrovex.ui.editprofile.EditProfilePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditProfileModule_ProvideEditProfilePresenterFactory implements Factory<EditProfilePresenter> {
  private final EditProfileModule module;
  private final Provider<EditProfileInteractor> interactorProvider;
  private final Provider<AccountInfo> accountInfoProvider;
  private EditProfileModule_ProvideEditProfilePresenterFactory(
      EditProfileModule module,
      Provider<EditProfileInteractor> interactorProvider,
      Provider<AccountInfo> accountInfoProvider) {
    assert module != null;
    this.module = module;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
    assert accountInfoProvider != null;
    this.accountInfoProvider = accountInfoProvider;
  }

  @Override
  public EditProfilePresenter get() {
    // The interactor is fetched before the account info; when the account-info provider is the
    // module's account-info factory, every presenter receives the same AccountInfo object held by
    // the module.
    return Preconditions.checkNotNull(
        EditProfileModule.provideEditProfilePresenter(interactorProvider.get(), accountInfoProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EditProfilePresenter> create(
      EditProfileModule module,
      Provider<EditProfileInteractor> interactorProvider,
      Provider<AccountInfo> accountInfoProvider) {
    return new EditProfileModule_ProvideEditProfilePresenterFactory(module, interactorProvider, accountInfoProvider);
  }
}
