/*
 * Provides the create-ad presenter. get() resolves the create-ad interactor, category loader and
 * GPS tracker providers, hands them to the module's static method, and throws NullPointerException
 * if that method returns null. Instances come only from create().
 */
package com.evrovex.di.createad;

import com.evrovex.data.GpsTracker;
import com.evrovex.domain.interactor.CreateAdInteractor;
import com.evrovex.domain.interactor.LoadCategoriesInteractor;
import com.evrovex.ui.createad.CreateAdPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each get() builds a presenter from the current values of the three providers.
 */
public final class CreateAdModule_ProvideCreateAdPresenterFactory
    implements Factory<CreateAdPresenter> {
  private final CreateAdModule module;

  private final Provider<CreateAdInteractor> createAdInteractor;

  private final Provider<LoadCategoriesInteractor> loadCategoriesInteractor;

  private final Provider<GpsTracker> gpsTracker;

  private CreateAdModule_ProvideCreateAdPresenterFactory(
      CreateAdModule module,
      Provider<CreateAdInteractor> createAdInteractor,
      Provider<LoadCategoriesInteractor> loadCategoriesInteractor,
      Provider<GpsTracker> gpsTracker) {
    // With assertions disabled these checks are skipped, so a null argument surfaces later as a
    // NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert createAdInteractor != null;
    this.createAdInteractor = createAdInteractor;
    assert loadCategoriesInteractor != null;
    this.loadCategoriesInteractor = loadCategoriesInteractor;
    assert gpsTracker != null;
    this.gpsTracker = gpsTracker;
  }

  @Override
  public CreateAdPresenter get() {
    // Calling get() twice builds two presenters. Whether they share interactors or a tracker
    // depends on the scoping of the providers passed to create().
    return Preconditions.checkNotNull(
        CreateAdModule.provideCreateAdPresenter(
            createAdInteractor.get(), loadCategoriesInteractor.get(), gpsTracker.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CreateAdPresenter> create(
      CreateAdModule module,
      Provider<CreateAdInteractor> createAdInteractor,
      Provider<LoadCategoriesInteractor> loadCategoriesInteractor,
      Provider<GpsTracker> gpsTracker) {
    return new CreateAdModule_ProvideCreateAdPresenterFactory(
        module, createAdInteractor, loadCategoriesInteractor, gpsTracker);
  }
}
