/*
 * Builds DeleteAdPresenter instances from an interactor provider and the ad provider, combining
 * them through DeleteAdModule.provideDeleteAdPresenter. Both providers are queried on every get.
 */
package com.evrovex.di.deletead;

import com.evrovex.api.model.Ad;
import com.evrovex.domain.interactor.DeleteAdInteractor;
import com.evrovex.ui.deletead.DeleteAdPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeleteAdModule_ProvideDeleteAdPresenterFactory implements Factory<DeleteAdPresenter> {
  private final DeleteAdModule module;

  private final Provider<DeleteAdInteractor> interactor;

  private final Provider<Ad> ad;

  private DeleteAdModule_ProvideDeleteAdPresenterFactory(
      DeleteAdModule module,
      Provider<DeleteAdInteractor> interactor,
      Provider<Ad> ad) {
    assert module != null;
    this.module = module;
    assert interactor != null;
    this.interactor = interactor;
    assert ad != null;
    this.ad = ad;
  }

  @Override
  public DeleteAdPresenter get() {
    // The interactor is resolved before the ad, so a failing ad lookup still triggers interactor
    // construction first; a null presenter throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        DeleteAdModule.provideDeleteAdPresenter(interactor.get(), ad.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeleteAdPresenter> create(
      DeleteAdModule module,
      Provider<DeleteAdInteractor> interactor,
      Provider<Ad> ad) {
    // Arguments keep the constructor's order: module, interactor, then ad.
    return new DeleteAdModule_ProvideDeleteAdPresenterFactory(module, interactor, ad);
  }
}
