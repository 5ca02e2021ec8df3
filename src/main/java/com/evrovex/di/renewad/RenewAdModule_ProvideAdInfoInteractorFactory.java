/*
 * Supplies an AdInfoInteractor. On each get() it reads the AskApi and error response factory from
 * their providers and passes them to RenewAdModule.provideAdInfoInteractor. Nothing is cached, so
 * each call builds a new interactor. Instances come only from create, because the constructor is
 * private.
 */
package com.evrovex.di.renewad;

import com.evrovex.api.AskApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.domain.interactor.AdInfoInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RenewAdModule_ProvideAdInfoInteractorFactory implements Factory {
    private final RenewAdModule module;
    private final Provider<AskApi> askApiProvider;
    private final Provider<ErrorResponseFactory> errorResponseFactoryProvider;

    @Override
    public final Object get() {
        // A null return from the module method makes Preconditions throw a NullPointerException
        // with this message.
        return (AdInfoInteractor) Preconditions.checkNotNull(RenewAdModule.provideAdInfoInteractor(
                askApiProvider.get(), errorResponseFactoryProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The asserts act only when assertions are enabled. Otherwise a null provider is stored and
     * fails at the first get().
     */
    private RenewAdModule_ProvideAdInfoInteractorFactory(RenewAdModule module,
            Provider<AskApi> askApiProvider,
            Provider<ErrorResponseFactory> errorResponseFactoryProvider) {
        assert module != null;
        this.module = module;
        assert askApiProvider != null;
        this.askApiProvider = askApiProvider;
        assert errorResponseFactoryProvider != null;
        this.errorResponseFactoryProvider = errorResponseFactoryProvider;
    }

    /**
     * Returns the instance typed as Factory<AdInfoInteractor>.
     */
    public static Factory<AdInfoInteractor> create(RenewAdModule module,
            Provider<AskApi> askApiProvider,
            Provider<ErrorResponseFactory> errorResponseFactoryProvider) {
        return new RenewAdModule_ProvideAdInfoInteractorFactory(module, askApiProvider, errorResponseFactoryProvider);
    }
}
