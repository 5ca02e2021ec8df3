/*
 * Supplies CreateAccountPresenter instances by fetching a CreateAccountInteractor and a
 * LoadCategoriesInteractor and passing them to CreateAccountModule.provideCreateAccountPresenter.
 * It is made through create(); since get() asks both providers again every time, those providers
 * decide whether successive presenters share interactors.
 */
package com.evrovex.di.createaccount;

import com.evrovex.domain.interactor.CreateAccountInteractor;
import com.evrovex.domain.interactor.LoadCategoriesInteractor;
import com.evrovex.ui.createaccount.CreateAccountPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each get() builds a presenter from the current values of both providers.
 */
public final class CreateAccountModule_ProvideCreateAccountPresenterFactory
    implements Factory<CreateAccountPresenter> {
  private final CreateAccountModule module;

  private final Provider<CreateAccountInteractor> createAccountInteractor;

  private final Provider<LoadCategoriesInteractor> loadCategoriesInteractor;

  private CreateAccountModule_ProvideCreateAccountPresenterFactory(
      CreateAccountModule module,
      Provider<CreateAccountInteractor> createAccountInteractor,
      Provider<LoadCategoriesInteractor> loadCategoriesInteractor) {
    // Asserts run only when enabled; a null provider otherwise fails at the first get().
    assert module != null;
    this.module = module;
    assert createAccountInteractor != null;
    this.createAccountInteractor = createAccountInteractor;
    assert loadCategoriesInteractor != null;
    this.loadCategoriesInteractor = loadCategoriesInteractor;
  }

  @Override
  public CreateAccountPresenter get() {
    // The account interactor is fetched first; a null presenter becomes a NullPointerException
    // with the message below.
    return Preconditions.checkNotNull(
        CreateAccountModule.provideCreateAccountPresenter(
            createAccountInteractor.get(), loadCategoriesInteractor.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The two interactor providers have distinct types, so swapping them in a call does not compile.
   */
  public static Factory<CreateAccountPresenter> create(
      CreateAccountModule module,
      Provider<CreateAccountInteractor> createAccountInteractor,
      Provider<LoadCategoriesInteractor> loadCategoriesInteractor) {
    return new CreateAccountModule_ProvideCreateAccountPresenterFactory(
        module, createAccountInteractor, loadCategoriesInteractor);
  }
}
