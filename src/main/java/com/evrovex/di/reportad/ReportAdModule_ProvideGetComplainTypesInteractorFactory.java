/*
 * Supplies a GetComplainTypesInteractor. Each get() reads the RatApi and error response factory
 * from their providers and passes them to ReportAdModule.provideGetComplainTypesInteractor. No
 * result is cached, so every call builds a new interactor. Instances are obtained only through
 * create, because the constructor is private.
 */
package com.evrovex.di.reportad;

import com.evrovex.api.RatApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.domain.interactor.GetComplainTypesInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReportAdModule_ProvideGetComplainTypesInteractorFactory implements Factory {
    private final ReportAdModule module;
    private final Provider<RatApi> ratApiProvider;
    private final Provider<ErrorResponseFactory> errorResponseFactoryProvider;

    @Override
    public final Object get() {
        // If the module method returns null, Preconditions throws a NullPointerException with this
        // message.
        return (GetComplainTypesInteractor) Preconditions.checkNotNull(ReportAdModule.provideGetComplainTypesInteractor(
                ratApiProvider.get(), errorResponseFactoryProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The asserts act only with assertions enabled. Otherwise a null provider is stored and fails
     * once get() dereferences it.
     */
    private ReportAdModule_ProvideGetComplainTypesInteractorFactory(ReportAdModule module,
            Provider<RatApi> ratApiProvider,
            Provider<ErrorResponseFactory> errorResponseFactoryProvider) {
        assert module != null;
        this.module = module;
        assert ratApiProvider != null;
        this.ratApiProvider = ratApiProvider;
        assert errorResponseFactoryProvider != null;
        this.errorResponseFactoryProvider = errorResponseFactoryProvider;
    }

    /**
     * Returns the factory typed as Factory<GetComplainTypesInteractor>.
     */
    public static Factory<GetComplainTypesInteractor> create(ReportAdModule module,
            Provider<RatApi> ratApiProvider,
            Provider<ErrorResponseFactory> errorResponseFactoryProvider) {
        return new ReportAdModule_ProvideGetComplainTypesInteractorFactory(module, ratApiProvider, errorResponseFactoryProvider);
    }
}
