/*
 * Builds the ad-detail presenter and the two interactors it uses. The presenter receives the
 * module's ad, the session, a seller-info interactor built on the PigeonApi, a room interactor
 * built on the ParrotApi and the session, and a string validator.
 */
package com.evrovex.di.addetail;

import com.evrovex.api.ParrotApi;
import com.evrovex.api.PigeonApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.api.model.Ad;
import com.evrovex.data.UserSession;
import com.evrovex.domain.interactor.CreateRoomInteractor;
import com.evrovex.domain.interactor.CreateRoomInteractorImpl;
import com.evrovex.domain.interactor.GetSellerInfoInteractor;
import com.evrovex.domain.interactor.GetSellerInfoInteractorImpl;
import com.evrovex.ui.addetail.AdDetailPresenter;
import com.evrovex.util.validator.Validator;

/**
 * Holds the ad on show, so each module instance serves exactly one ad.
 */
public class AdDetailModule {
    /**
     * AdDetailModule_ProvideAdFactory reads this field directly on every request, and a null ad
     * makes that factory throw.
     */
    Ad ad;

    public AdDetailModule(Ad ad) {
        this.ad = ad;
    }

    /**
     * Builds new interactor instances on each call; only the APIs and the error factory behind
     * them are shared.
     */
    static GetSellerInfoInteractor provideGetSellerInfoInteractor(PigeonApi pigeonApi,
                                                                  ErrorResponseFactory errorResponseFactory) {
        return new GetSellerInfoInteractorImpl(pigeonApi, errorResponseFactory);
    }

    static CreateRoomInteractor provideCreateRoomInteractor(ParrotApi parrotApi, UserSession userSession,
                                                            ErrorResponseFactory errorResponseFactory) {
        return new CreateRoomInteractorImpl(parrotApi, userSession, errorResponseFactory);
    }

    /**
     * The validator is the app-wide not-empty validator.
     */
    static AdDetailPresenter provideAdDetailPresenter(Ad ad, UserSession userSession,
                                                      GetSellerInfoInteractor getSellerInfoInteractor,
                                                      CreateRoomInteractor createRoomInteractor,
                                                      Validator<String> validator) {
        // The ad arrives through the Ad binding, which is this module's field.
        return new AdDetailPresenter(ad, userSession, getSellerInfoInteractor, createRoomInteractor, validator);
    }
}
