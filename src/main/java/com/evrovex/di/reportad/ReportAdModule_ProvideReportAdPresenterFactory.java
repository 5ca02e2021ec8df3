/*
 * Supplies a ReportAdPresenter. Each get() draws an Ad, a complaint-types interactor and a report
 * interactor from their providers and passes them to ReportAdModule.provideReportAdPresenter. The
 * Ad provider can be ReportAdModule_ProvideAdFactory, so every presenter would share the module's
 * single Ad while its interactors may be new each time. No presenter is cached.
 */
package com.evrovex.di.reportad;

import com.evrovex.api.model.Ad;
import com.evrovex.domain.interactor.GetComplainTypesInteractor;
import com.evrovex.domain.interactor.ReportAdInteractor;
import com.evrovex.ui.reportad.ReportAdPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReportAdModule_ProvideReportAdPresenterFactory implements Factory {
    private final ReportAdModule module;
    private final Provider<Ad> adProvider;
    private final Provider<GetComplainTypesInteractor> getComplainTypesInteractorProvider;
    private final Provider<ReportAdInteractor> reportAdInteractorProvider;

    @Override
    public final Object get() {
        // Providers are read in the order Ad, complaint types, report interactor, matching the
        // module method. A null presenter makes Preconditions throw a NullPointerException with
        // this message.
        return (ReportAdPresenter) Preconditions.checkNotNull(ReportAdModule.provideReportAdPresenter(
                adProvider.get(), getComplainTypesInteractorProvider.get(), reportAdInteractorProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The null checks run only when assertions are enabled. Otherwise a null provider is stored
     * and throws on the first get().
     */
    private ReportAdModule_ProvideReportAdPresenterFactory(ReportAdModule module,
            Provider<Ad> adProvider,
            Provider<GetComplainTypesInteractor> getComplainTypesInteractorProvider,
            Provider<ReportAdInteractor> reportAdInteractorProvider) {
        assert module != null;
        this.module = module;
        assert adProvider != null;
        this.adProvider = adProvider;
        assert getComplainTypesInteractorProvider != null;
        this.getComplainTypesInteractorProvider = getComplainTypesInteractorProvider;
        assert reportAdInteractorProvider != null;
        this.reportAdInteractorProvider = reportAdInteractorProvider;
    }

    /**
     * Returns the factory typed as Factory<ReportAdPresenter>. This is the only way to construct
     * one.
     */
    public static Factory<ReportAdPresenter> create(ReportAdModule module,
            Provider<Ad> adProvider,
            Provider<GetComplainTypesInteractor> getComplainTypesInteractorProvider,
            Provider<ReportAdInteractor> reportAdInteractorProvider) {
        return new ReportAdModule_ProvideReportAdPresenterFactory(module, adProvider, getComplainTypesInteractorProvider, reportAdInteractorProvider);
    }
}
