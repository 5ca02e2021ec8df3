/*
 * Dagger module that wires the home screen. It builds three interactors, each from one of the ad
 * or category APIs plus the shared ErrorResponseFactory. The presenter combines them with the user
 * session, GPS tracker and IP address provider, all bound elsewhere. Every method is static with
 * no scope annotation, so each HomePresenter request also builds fresh interactors.
 */
package com.evrovex.di.home;

import com.evrovex.api.AskApi;
import com.evrovex.api.PinionApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.data.GpsTracker;
import com.evrovex.data.IpAddressProvider;
import com.evrovex.data.UserSession;
import com.evrovex.domain.interactor.AdInfoInteractor;
import com.evrovex.domain.interactor.AdInfoInteractorImpl;
import com.evrovex.domain.interactor.LoadAdsInteractor;
import com.evrovex.domain.interactor.LoadAdsInteractorImpl;
import com.evrovex.domain.interactor.LoadCategoriesInteractor;
import com.evrovex.domain.interactor.LoadCategoriesInteractorImpl;
import com.evrovex.ui.home.HomePresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class HomeModule {

    /**
     * Categories are loaded through PinionApi, whereas both ad interactors below use AskApi.
     */
    @Provides
    static LoadCategoriesInteractor provideLoadCategoriesInteractor(PinionApi pinionApi,
                                                   ErrorResponseFactory errorResponseFactory) {
        return new LoadCategoriesInteractorImpl(pinionApi, errorResponseFactory);
    }

    /**
     * The parameters are declared error factory first, but the constructor receives AskApi first.
     * The matching factory class follows the declared order, not the constructor's.
     */
    @Provides
    static LoadAdsInteractor provideLoadAdsInteractor(ErrorResponseFactory errorResponseFactory,
                                                      AskApi askApi) {
        return new LoadAdsInteractorImpl(askApi, errorResponseFactory);
    }

    /**
     * Same dependencies as the ad loader, passed in the constructor's order, with AskApi first.
     */
    @Provides
    static AdInfoInteractor provideAdInfoInteractor(AskApi askApi,
                                                    ErrorResponseFactory errorResponseFactory) {
        return new AdInfoInteractorImpl(askApi, errorResponseFactory);
    }

    /**
     * The argument order must match HomePresenter's constructor. The parameter named mGpsTracker
     * is passed through unchanged in the fifth position.
     */
    @Provides
    static HomePresenter provideHomePresenter(LoadAdsInteractor loadAdsInteractor,
                                              LoadCategoriesInteractor loadCategoriesInteractor,
                                              AdInfoInteractor adInfoInteractor,
                                              UserSession userSession, GpsTracker mGpsTracker,
                                              IpAddressProvider ipAddressProvider) {
        return new HomePresenter(loadAdsInteractor, loadCategoriesInteractor,
                adInfoInteractor, userSession, mGpsTracker, ipAddressProvider);
    }
}
