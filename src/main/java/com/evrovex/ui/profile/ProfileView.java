package com.evrovex.ui.profile;

import com.evrovex.api.model.AccountInfo;
import com.evrovex.api.model.Ad;

import java.util.List;

/**
 * Screen contract for the profile tab. ProfilePresenter shows the account details and the user's
 * ads, the loading and error states, or onboarding for a signed-out user.
 */
public interface ProfileView {
    void showAccountInfo(AccountInfo accountInfo);

    void showOnboarding();

    /**
     * Shows the content and hides onboarding.
     */
    void showContent();

    /**
     * Shows the content and leaves onboarding as it is.
     */
    void showContentOnly();

    void hideContent();

    void navigateToLogin();

    void navigateToCreateAccount();

    void showGenericError();

    void showNoConnectionError();

    void hideErrors();

    void showProgress();

    void hideProgress();

    void showAds(List<Ad> ads);

    void clearAds();
}
