/*
 * Supplies a GetAccountAdsInteractor on demand. It takes the AskApi, error response factory and
 * user session from their providers and hands them to
 * ProfileModule.provideGetAccountAdsInteractor. The constructor is private, so instances come only
 * from create. The providers are stored once and read again on every get(). Nothing is cached, so
 * each get() yields a new interactor.
 */
package com.evrovex.di.profile;

import com.evrovex.api.AskApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.data.UserSession;
import com.evrovex.domain.interactor.GetAccountAdsInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileModule_ProvideGetAccountAdsInteractorFactory implements Factory {
    private final ProfileModule module;
    private final Provider<AskApi> askApiProvider;
    private final Provider<ErrorResponseFactory> errorResponseFactoryProvider;
    private final Provider<UserSession> userSessionProvider;

    /**
     * Reads the three providers in argument order. Dagger's Preconditions throws a
     * NullPointerException carrying the given message if the module method returns null.
     */
    @Override
    public final Object get() {
        return (GetAccountAdsInteractor) Preconditions.checkNotNull(ProfileModule.provideGetAccountAdsInteractor(
                askApiProvider.get(), errorResponseFactoryProvider.get(), userSessionProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The asserts reject null arguments only when the JVM runs with assertions enabled. Otherwise
     * a null provider is stored and fails at the first get().
     */
    private ProfileModule_ProvideGetAccountAdsInteractorFactory(ProfileModule module,
            Provider<AskApi> askApiProvider,
            Provider<ErrorResponseFactory> errorResponseFactoryProvider,
            Provider<UserSession> userSessionProvider) {
        assert module != null;
        this.module = module;
        assert askApiProvider != null;
        this.askApiProvider = askApiProvider;
        assert errorResponseFactoryProvider != null;
        this.errorResponseFactoryProvider = errorResponseFactoryProvider;
        assert userSessionProvider != null;
        this.userSessionProvider = userSessionProvider;
    }

    /**
     * Returns the instance typed as Factory<GetAccountAdsInteractor>, so callers receive a typed
     * factory.
     */
    public static Factory<GetAccountAdsInteractor> create(ProfileModule module,
            Provider<AskApi> askApiProvider,
            Provider<ErrorResponseFactory> errorResponseFactoryProvider,
            Provider<UserSession> userSessionProvider) {
        return new ProfileModule_ProvideGetAccountAdsInteractorFactory(module, askApiProvider, errorResponseFactoryProvider, userSessionProvider);
    }
}
