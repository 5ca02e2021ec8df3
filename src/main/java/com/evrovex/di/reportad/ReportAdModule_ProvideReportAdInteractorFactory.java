/*
 * Supplies a ReportAdInteractor. Each get() reads the RatApi and error response factory from their
 * providers and hands them to ReportAdModule.provideReportAdInteractor. Nothing is kept between
 * calls, so each get() produces a new interactor. The constructor is private, so create is the
 * only way in.
 */
package com.evrovex.di.reportad;

import com.evrovex.api.RatApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.domain.interactor.ReportAdInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReportAdModule_ProvideReportAdInteractorFactory implements Factory {
    private final ReportAdModule module;
    private final Provider<RatApi> ratApiProvider;
    private final Provider<ErrorResponseFactory> errorResponseFactoryProvider;

    @Override
    public final Object get() {
        // Reads the providers in argument order. A null result raises a NullPointerException
        // carrying this message.
        return (ReportAdInteractor) Preconditions.checkNotNull(ReportAdModule.provideReportAdInteractor(
                ratApiProvider.get(), errorResponseFactoryProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * These asserts only run with assertions enabled. Without them, a null provider slips through
     * and fails at get().
     */
    private ReportAdModule_ProvideReportAdInteractorFactory(ReportAdModule module,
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
     * Returns the instance typed as Factory<ReportAdInteractor>.
     */
    public static Factory<ReportAdInteractor> create(ReportAdModule module,
            Provider<RatApi> ratApiProvider,
            Provider<ErrorResponseFactory> errorResponseFactoryProvider) {
        return new ReportAdModule_ProvideReportAdInteractorFactory(module, ratApiProvider, errorResponseFactoryProvider);
    }
}
