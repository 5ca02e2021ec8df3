/*
 * Dagger factory that assembles a HomePresenter from six providers: three interactors, the user
 * session, the GPS tracker and the IP address source. create stores the providers, and each get
 * call resolves all six in the presenter's constructor order and delegates to HomeModule's static
 * method. Nothing is cached here. Unscoped interactor providers therefore yield new interactors
 * for every presenter, while shared objects such as the session stay shared only if their own
 * providers cache them.
 */
package com.evrovex.di.home;

import com.evrovex.data.GpsTracker;
import com.evrovex.data.IpAddressProvider;
import com.evrovex.data.UserSession;
import com.evrovex.domain.interactor.AdInfoInteractor;
import com.evrovex.domain.interactor.LoadAdsInteractor;
import com.evrovex.domain.interactor.LoadCategoriesInteractor;
import com.evrovex.ui.home.HomePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeModule_ProvideHomePresenterFactory implements Factory<HomePresenter> {
  private final HomeModule module;

  private final Provider<LoadAdsInteractor> loadAdsInteractorProvider;

  private final Provider<LoadCategoriesInteractor> loadCategoriesInteractorProvider;

  private final Provider<AdInfoInteractor> adInfoInteractorProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<GpsTracker> gpsTrackerProvider;

  /**
   * Despite its name, this field is a Provider that wraps an IpAddressProvider, so calling get on
   * it returns the IpAddressProvider instance itself.
   */
  private final Provider<IpAddressProvider> ipAddressProvider;

  /**
   * Parameter order matches the field order and the module method, so a reordering in HomeModule
   * needs the same change here and in create.
   */
  private HomeModule_ProvideHomePresenterFactory(
      HomeModule module,
      Provider<LoadAdsInteractor> loadAdsInteractorProvider,
      Provider<LoadCategoriesInteractor> loadCategoriesInteractorProvider,
      Provider<AdInfoInteractor> adInfoInteractorProvider,
      Provider<UserSession> userSessionProvider,
      Provider<GpsTracker> gpsTrackerProvider,
      Provider<IpAddressProvider> ipAddressProvider) {
    // These checks run only with assertions enabled. Without them, a null provider is stored and
    // only fails inside get.
    assert module != null;
    this.module = module;
    assert loadAdsInteractorProvider != null;
    this.loadAdsInteractorProvider = loadAdsInteractorProvider;
    assert loadCategoriesInteractorProvider != null;
    this.loadCategoriesInteractorProvider = loadCategoriesInteractorProvider;
    assert adInfoInteractorProvider != null;
    this.adInfoInteractorProvider = adInfoInteractorProvider;
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
    assert gpsTrackerProvider != null;
    this.gpsTrackerProvider = gpsTrackerProvider;
    assert ipAddressProvider != null;
    this.ipAddressProvider = ipAddressProvider;
  }

  /**
   * Each provider is resolved once per call, left to right. For example, get resolves loadAds,
   * then loadCategories, then adInfo, session, GPS tracker and IP address provider before the
   * module builds the presenter. A null presenter raises a NullPointerException with the message
   * below.
   */
  @Override
  public HomePresenter get() {
    return Preconditions.checkNotNull(
        HomeModule.provideHomePresenter(
            loadAdsInteractorProvider.get(),
            loadCategoriesInteractorProvider.get(),
            adInfoInteractorProvider.get(),
            userSessionProvider.get(),
            gpsTrackerProvider.get(),
            ipAddressProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This is the sole construction path because the constructor is private. The seven arguments are
   * forwarded unchanged and in the same order.
   */
  public static Factory<HomePresenter> create(
      HomeModule module,
      Provider<LoadAdsInteractor> loadAdsInteractorProvider,
      Provider<LoadCategoriesInteractor> loadCategoriesInteractorProvider,
      Provider<AdInfoInteractor> adInfoInteractorProvider,
      Provider<UserSession> userSessionProvider,
      Provider<GpsTracker> gpsTrackerProvider,
      Provider<IpAddressProvider> ipAddressProvider) {
    return new HomeModule_ProvideHomePresenterFactory(
        module,
        loadAdsInteractorProvider,
        loadCategoriesInteractorProvider,
        adInfoInteractorProvider,
        userSessionProvider,
        gpsTrackerProvider,
        ipAddressProvider);
  }
}
