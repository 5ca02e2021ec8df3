/*
 * Supplies a ProfilePresenter. On each get() it draws an account-info interactor, an account-ads
 * interactor and a user session from its providers and passes them to
 * ProfileModule.provideProfilePresenter. Its interactor providers can be the two interactor
 * factories in this package, so one presenter request can construct two fresh interactors. Nothing
 * is cached here, so each call builds a new presenter. The constructor is private, and create is
 * the way to get one.
 */
package com.evrovex.di.profile;

import com.evrovex.data.UserSession;
import com.evrovex.domain.interactor.GetAccountAdsInteractor;
import com.evrovex.domain.interactor.GetAccountInfoInteractor;
import com.evrovex.ui.profile.ProfilePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileModule_ProvideProfilePresenterFactory implements Factory {
    private final ProfileModule module;
    private final Provider<GetAccountInfoInteractor> getAccountInfoInteractorProvider;
    private final Provider<GetAccountAdsInteractor> getAccountAdsInteractorProvider;
    private final Provider<UserSession> userSessionProvider;

    @Override
    public final Object get() {
        // The providers are read in the order: info interactor, ads interactor, session. A null
        // presenter from the module method triggers a NullPointerException with the given message.
        return (ProfilePresenter) Preconditions.checkNotNull(ProfileModule.provideProfilePresenter(
                getAccountInfoInteractorProvider.get(), getAccountAdsInteractorProvider.get(), userSessionProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The null checks run only with assertions enabled. Otherwise a null provider is stored and
     * only fails when get() calls it.
     */
    private ProfileModule_ProvideProfilePresenterFactory(ProfileModule module,
            Provider<GetAccountInfoInteractor> getAccountInfoInteractorProvider,
            Provider<GetAccountAdsInteractor> getAccountAdsInteractorProvider,
            Provider<UserSession> userSessionProvider) {
        assert module != null;
        this.module = module;
        assert getAccountInfoInteractorProvider != null;
        this.getAccountInfoInteractorProvider = getAccountInfoInteractorProvider;
        assert getAccountAdsInteractorProvider != null;
        this.getAccountAdsInteractorProvider = getAccountAdsInteractorProvider;
        assert userSessionProvider != null;
        this.userSessionProvider = userSessionProvider;
    }

    /**
     * Returns the factory typed as Factory<ProfilePresenter> for callers that need the typed form.
     */
    public static Factory<ProfilePresenter> create(ProfileModule module,
            Provider<GetAccountInfoInteractor> getAccountInfoInteractorProvider,
            Provider<GetAccountAdsInteractor> getAccountAdsInteractorProvider,
            Provider<UserSession> userSessionProvider) {
        return new ProfileModule_ProvideProfilePresenterFactory(module, getAccountInfoInteractorProvider, getAccountAdsInteractorProvider, userSessionProvider);
    }
}
