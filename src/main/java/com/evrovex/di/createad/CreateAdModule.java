/*
 * Builds the post-an-ad screen's objects through static methods: a description validator; a
 * create-ad interactor that takes two string validators, two APIs, an error factory, the session
 * and an IP address provider; a category loader; and a presenter that adds a GpsTracker. None of
 * the methods call each other, and the caller links them by passing each result on as an argument.
 */
package com.evrovex.di.createad;

import com.evrovex.api.PictomaticApi;
import com.evrovex.api.PigeonApi;
import com.evrovex.api.PinionApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.data.GpsTracker;
import com.evrovex.data.IpAddressProvider;
import com.evrovex.data.UserSession;
import com.evrovex.domain.interactor.CreateAdInteractor;
import com.evrovex.domain.interactor.CreateAdInteractorImpl;
import com.evrovex.domain.interactor.LoadCategoriesInteractor;
import com.evrovex.domain.interactor.LoadCategoriesInteractorImpl;
import com.evrovex.ui.createad.CreateAdPresenter;
import com.evrovex.util.validator.AdDescriptionValidator;
import com.evrovex.util.validator.Validator;

/**
 * Module for the post-an-ad screen. It holds no state.
 */
public class CreateAdModule {

    /**
     * Each call returns a new validator. The create-ad interactor takes it as its text validator.
     */
    static Validator<String> provideAdDescriptionValidator() {
        return new AdDescriptionValidator();
    }

    /**
     * The two validators share one type: the first is the not-empty check for price and address,
     * the second checks the description text.
     */
    static CreateAdInteractor provideCreateAdInteractor(Validator<String> notEmptyValidator,
                                                        Validator<String> textValidator,
                                                        PigeonApi pigeonApi, PictomaticApi pictomaticApi,
                                                        ErrorResponseFactory errorResponseFactory,
                                                        UserSession userSession,
                                                        IpAddressProvider ipAddressProvider) {
        // Swapping the two Validator<String> arguments still compiles, so their order here and in
        // the caller is the only guard on which check goes where.
        return new CreateAdInteractorImpl(notEmptyValidator, textValidator, pigeonApi, pictomaticApi,
                errorResponseFactory, userSession, ipAddressProvider);
    }

    static LoadCategoriesInteractor provideLoadCategoriesInteractor(PinionApi pinionApi,
                                                                    ErrorResponseFactory errorResponseFactory) {
        // Unlike the sign-up module, this returns LoadCategoriesInteractorImpl, so the ad screen
        // and the sign-up screen get different implementations behind the same
        // LoadCategoriesInteractor type.
        return new LoadCategoriesInteractorImpl(pinionApi, errorResponseFactory);
    }

    static CreateAdPresenter provideCreateAdPresenter(CreateAdInteractor createAdInteractor,
                                                      LoadCategoriesInteractor loadCategoriesInteractor,
                                                      GpsTracker gpsTracker) {
        // The GpsTracker goes only to the presenter, not to the interactor.
        return new CreateAdPresenter(createAdInteractor, loadCategoriesInteractor, gpsTracker);
    }
}
