/*
 * Builds the objects behind the renew-ad screen. It makes a renew interactor on PigeonApi with the
 * error response factory and user session, an ad-info interactor on AskApi with only the error
 * response factory, and a RenewAdPresenter from those two. The static provider methods hold no
 * state. Only the constructor sets the instance field adId.
 */
package com.evrovex.di.renewad;

import com.evrovex.api.AskApi;
import com.evrovex.api.PigeonApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.data.UserSession;
import com.evrovex.domain.interactor.AdInfoInteractor;
import com.evrovex.domain.interactor.AdInfoInteractorImpl;
import com.evrovex.domain.interactor.RenewAdInteractor;
import com.evrovex.domain.interactor.RenewAdInteractorImpl;
import com.evrovex.ui.renewad.RenewAdPresenter;

public class RenewAdModule {

    String adId;

    /**
     * Stores the ad id given when the module is created.
     */
    public RenewAdModule(String adId) {
        this.adId = adId;
    }

    static RenewAdInteractor provideRenewAdInteractor(PigeonApi iRenewApi, ErrorResponseFactory errorResponseFactory, UserSession userSession) {
        return new RenewAdInteractorImpl(iRenewApi, errorResponseFactory, userSession);
    }

    /**
     * Unlike the renew interactor, this one takes no user session.
     */
    static AdInfoInteractor provideAdInfoInteractor(AskApi iAskApi, ErrorResponseFactory errorResponseFactory) {
        return new AdInfoInteractorImpl(iAskApi, errorResponseFactory);
    }

    static RenewAdPresenter provideRenewAdPresenter(RenewAdInteractor renewAdInteractor, AdInfoInteractor adInfoInteractor) {
        // The presenter constructor takes the ad-info interactor first, the reverse of this
        // method's parameter order.
        return new RenewAdPresenter(adInfoInteractor, renewAdInteractor);
    }

}
