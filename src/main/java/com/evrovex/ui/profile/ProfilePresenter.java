/*
 * Drives the profile screen from the session state and two background requests, one for account
 * info and one for the user's ads. On attach it registers for session events and starts both
 * requests when logged in, or shows onboarding otherwise. A login event restarts the requests, and
 * any other event returns the screen to onboarding. The request callbacks toggle progress, errors
 * and content on the view, and most skip work when no view is attached.
 */
package com.evrovex.ui.profile;

import com.evrovex.api.error.ErrorResponse;
import com.evrovex.api.error.NoConnectionError;
import com.evrovex.api.model.AccountInfo;
import com.evrovex.api.model.Ad;
import com.evrovex.data.UserSession;
import com.evrovex.domain.interactor.GetAccountAdsInteractor;
import com.evrovex.domain.interactor.GetAccountInfoInteractor;
import com.evrovex.domain.listener.GetAccountAdsListener;
import com.evrovex.domain.listener.GetAccountInfoListener;
import com.evrovex.ui.mvp.BasePresenter;

import java.util.List;

public class ProfilePresenter extends BasePresenter implements UserSession.Listener,
        GetAccountAdsListener, GetAccountInfoListener {

    /**
     * Package-private so ProfileFragment.onRetry can run it with this presenter as listener.
     */
    GetAccountInfoInteractor accountInfoInteractor;
    private GetAccountAdsInteractor adsInteractor;
    private UserSession userSession;

    public ProfilePresenter(GetAccountInfoInteractor accountInfoInteractor,
                            GetAccountAdsInteractor adsInteractor, UserSession userSession) {
        this.accountInfoInteractor = accountInfoInteractor;
        this.adsInteractor = adsInteractor;
        this.userSession = userSession;
    }

    @Override
    public final void attachView(Object v) {
        ProfileView view = (ProfileView) v;
        super.attachView(view);

        // The listener is added on attach and removed on detach, so session events arrive only
        // while a view is attached. onUserSessionChanged relies on this and uses view without a null
        // check.
        userSession.addListener(this);

        if (userSession.isLoggedIn()) {
            accountInfoInteractor.execute(this);
            loadAds();
        } else {
            view.showOnboarding();
        }
    }

    @Override
    public final void detachView() {
        super.detachView();
        userSession.removeListener(this);
    }

    @Override
    public final void destroy() {
        // The pending account-info and ads requests are cancelled before the base teardown runs.
        accountInfoInteractor.cancel();
        adsInteractor.cancel();
        super.destroy();
    }

    @Override
    public final void onAccountInfoLoading() {
        ((ProfileView) view).hideErrors();
        ((ProfileView) view).hideContent();
        ((ProfileView) view).showProgress();
    }

    @Override
    public final void onAccountInfoLoaded(AccountInfo result) {
        // view is null if the result arrives after detachView.
        if (view != null) {
            ((ProfileView) view).hideProgress();
            ((ProfileView) view).hideErrors();
            ((ProfileView) view).showContentOnly();
            ((ProfileView) view).showAccountInfo(result);
        }
    }

    @Override
    public final void onAccountInfoError(ErrorResponse errorResponse) {
        if (view != null) {
            ((ProfileView) view).hideProgress();

            // NoConnectionError gets its own view; any other error type shows the generic error.
            if (errorResponse instanceof NoConnectionError) {
                ((ProfileView) view).showNoConnectionError();
            } else {
                ((ProfileView) view).showGenericError();
            }
        }
    }

    /**
     * A null infoItem is ignored and the last shown profile stays.
     */
    public final void refreshAccountInfo(AccountInfo infoItem) {
        if (infoItem != null) {
            ((ProfileView) view).showAccountInfo(infoItem);
        }
    }

    @Override
    public final void onUserSessionChanged(UserSession.Event event) {
        // Both conditions are needed: a LOGIN event while isLoggedIn() is false, or any other
        // event, falls through to onboarding.
        if (event == UserSession.Event.LOGIN && userSession.isLoggedIn()) {
            ((ProfileView) view).showContent();
            accountInfoInteractor.execute(this);
            loadAds();
        } else {
            ((ProfileView) view).hideErrors();
            ((ProfileView) view).showOnboarding();
        }
    }

    public final void openLogin() {
        ((ProfileView) view).navigateToLogin();
    }

    public final void openCreateAccount() {
        ((ProfileView) view).navigateToCreateAccount();
    }

    /**
     * Shared by attach, session login, the fragment's resume timer and retry.
     */
    public final void loadAds() {
        adsInteractor.execute(this);
    }

    @Override
    public final void onAdsLoading() {
        if (view != null) {
            ((ProfileView) view).showProgress();
        }
    }

    @Override
    public final void onAdsLoaded(List<Ad> result) {
        if (view != null) {
            ((ProfileView) view).hideProgress();
            ((ProfileView) view).hideErrors();
            ((ProfileView) view).showAds(result);
        }
    }

    @Override
    public final void onAdsError() {
        // An ads failure shows no error view; it only stops progress and clears the list and
        // header.
        if (view != null) {
            ((ProfileView) view).hideProgress();
            ((ProfileView) view).clearAds();
        }
    }

}
