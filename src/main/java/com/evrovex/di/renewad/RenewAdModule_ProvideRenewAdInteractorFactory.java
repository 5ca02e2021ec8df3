/*
 * Supplies a RenewAdInteractor. Each get() reads the PigeonApi, error response factory and user
 * session from their providers and hands them to RenewAdModule.provideRenewAdInteractor. The
 * providers are kept for the factory's lifetime and queried on every call. No interactor is
 * reused, so each get() returns a new one. The private constructor leaves create as the only way
 * to build the factory.
 */
package com.evrovex.di.renewad;

import com.evrovex.api.PigeonApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.data.UserSession;
import com.evrovex.domain.interactor.RenewAdInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RenewAdModule_ProvideRenewAdInteractorFactory implements Factory {
    private final RenewAdModule module;
    private final Provider<PigeonApi> pigeonApiProvider;
    private final Provider<ErrorResponseFactory> errorResponseFactoryProvider;
    private final Provider<UserSession> userSessionProvider;

    @Override
    public final Object get() {
        // Providers are read in the module method's argument order. Dagger's Preconditions turns a
        // null result into a NullPointerException carrying the given message.
        return (RenewAdInteractor) Preconditions.checkNotNull(RenewAdModule.provideRenewAdInteractor(
                pigeonApiProvider.get(), errorResponseFactoryProvider.get(), userSessionProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * These asserts only fire with assertions enabled. Without them, a null provider is accepted
     * and throws when get() calls it.
     */
    private RenewAdModule_ProvideRenewAdInteractorFactory(RenewAdModule module,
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
     * Returns the factory typed as Factory<RenewAdInteractor> for typed callers.
     */
    public static Factory<RenewAdInteractor> create(RenewAdModule module,
            Provider<PigeonApi> pigeonApiProvider,
            Provider<ErrorResponseFactory> errorResponseFactoryProvider,
            Provider<UserSession> userSessionProvider) {
        return new RenewAdModule_ProvideRenewAdInteractorFactory(module, pigeonApiProvider, errorResponseFactoryProvider, userSessionProvider);
    }
}
