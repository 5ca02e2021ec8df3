/*
 * Builds the objects behind the profile screen: two interactors, each given an API client, the
 * error response factory and the user session, and a ProfilePresenter made from those two
 * interactors plus the session. The methods are static and keep no state, so each call constructs
 * a fresh instance. The factory classes in this package call these methods.
 */
package com.evrovex.di.profile;

import com.evrovex.api.AskApi;
import com.evrovex.api.PigeonApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.data.UserSession;
import com.evrovex.domain.interactor.GetAccountAdsInteractor;
import com.evrovex.domain.interactor.GetAccountAdsInteractorImpl;
import com.evrovex.domain.interactor.GetAccountInfoInteractor;
import com.evrovex.domain.interactor.GetAccountInfoInteractorImpl;
import com.evrovex.ui.profile.ProfilePresenter;

public class ProfileModule {

    /**
     * Passes the interactors in the same order the ProfilePresenter constructor takes them, so a
     * change to that constructor must be matched here.
     */
    static ProfilePresenter provideProfilePresenter(GetAccountInfoInteractor getAccountInfoInteractor, GetAccountAdsInteractor getAccountAdsInteractor, UserSession mUserSession) {
        return new ProfilePresenter(getAccountInfoInteractor, getAccountAdsInteractor, mUserSession);
    }

    /**
     * Account info is read through PigeonApi.
     */
    static GetAccountInfoInteractor provideGetAccountInfoInteractor(PigeonApi pigeonApi, ErrorResponseFactory errorResponseFactory,
                                                                    UserSession mUserSession) {
        return new GetAccountInfoInteractorImpl(pigeonApi, errorResponseFactory, mUserSession);
    }

    /**
     * Account ads use the AskApi client, not PigeonApi.
     */
    static GetAccountAdsInteractor provideGetAccountAdsInteractor(AskApi api, ErrorResponseFactory errorResponseFactory,
                                                                  UserSession mUserSession) {
        return new GetAccountAdsInteractorImpl(api, errorResponseFactory, mUserSession);
    }
}
