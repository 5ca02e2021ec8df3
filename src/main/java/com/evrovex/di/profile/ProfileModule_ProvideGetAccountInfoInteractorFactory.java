/*
 * Supplies a GetAccountInfoInteractor on demand. It reads the PigeonApi, error response factory
 * and user session from their providers and passes them to
 * ProfileModule.provideGetAccountInfoInteractor. Only create can build an instance, because the
 * constructor is private. The providers are kept and queried again on each get(). No result is
 * cached, so every call produces a separate interactor.
 */
package com.evrovex.di.profile;

import com.evrovex.api.PigeonApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.data.UserSession;
import com.evrovex.domain.interactor.GetAccountInfoInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileModule_ProvideGetAccountInfoInteractorFactory implements Factory {
    private final ProfileModule module;
    private final Provider<PigeonApi> pigeonApiProvider;
    private final Provider<ErrorResponseFactory> errorResponseFactoryProvider;
    private final Provider<UserSession> userSessionProvider;

    @Override
    public final Object get() {
        // Calls the providers in the order the module method expects. A null result makes
        // Preconditions throw a NullPointerException with the message shown.
        return (GetAccountInfoInteractor) Preconditions.checkNotNull(ProfileModule.provideGetAccountInfoInteractor(
                pigeonApiProvider.get(), errorResponseFactoryProvider.get(), userSessionProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * These asserts check for null only when assertions are enabled. Without them, a null provider
     * is accepted here and throws once get() dereferences it.
     */
    private ProfileModule_ProvideGetAccountInfoInteractorFactory(ProfileModule module,
            Provider<PigeonApi> pigeonApiProvider,
            Provider<ErrorResponseFactory> errorResponseFactoryProvider,
            Provider<UserSession> userSessionProvider) {
        assert module != null;
        this.module = module;
        assert pigeonApiProvider != null;
        this.pigeonApiProvider = pigeonApiProvider;
        assert errorResponseFactoryProvider != null;
        this.errorResponseFactoryProvider = errorResponseFactoryProvider;
        assert userSessionProvider != null;
        this.userSessionProvider = userSessionProvider;
    }

    /**
     * Exposes the factory typed as Factory<GetAccountInfoInteractor>. This is the sole entry point
     * for building one.
     */
    public static Factory<GetAccountInfoInteractor> create(ProfileModule module,
            Provider<PigeonApi> pigeonApiProvider,
            Provider<ErrorResponseFactory> errorResponseFactoryProvider,
            Provider<UserSession> userSessionProvider) {
        return new ProfileModule_ProvideGetAccountInfoInteractorFactory(module, pigeonApiProvider, errorResponseFactoryProvider, userSessionProvider);
    }
}
