/*
 * Supplies NewPasswordPresenter objects: on every get() call it pulls a NewPasswordInteractor from
 * the stored provider, hands it to NewPasswordModule.provideNewPasswordPresenter and checks the
 * result for null.
 */
package com.evrovex.di.newpassword;

import com.evrovex.domain.interactor.NewPasswordInteractor;
import com.evrovex.ui.newpassword.NewPasswordPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewPasswordModule_ProvideNewPasswordPresenterFactory
    implements Factory<NewPasswordPresenter> {
  private final NewPasswordModule module;

  private final Provider<NewPasswordInteractor> interactorProvider;

  /**
   * Private constructor, so create is the only way in; the asserts check for null only when
   * assertions are enabled.
   */
  private NewPasswordModule_ProvideNewPasswordPresenterFactory(
      NewPasswordModule module, Provider<NewPasswordInteractor> interactorProvider) {
    assert module != null;
    this.module = module;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public NewPasswordPresenter get() {
    // Each call yields a distinct presenter, and a null return throws a NullPointerException.
    return Preconditions.checkNotNull(
            NewPasswordModule.provideNewPasswordPresenter(interactorProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NewPasswordPresenter> create(
      NewPasswordModule module, Provider<NewPasswordInteractor> interactorProvider) {
    return new NewPasswordModule_ProvideNewPasswordPresenterFactory(module, interactorProvider);
  }
}
