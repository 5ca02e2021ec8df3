/*
 * Supplies a RenewAdPresenter. Each get() draws a renew interactor and an ad-info interactor from
 * their providers and passes them to RenewAdModule.provideRenewAdPresenter, which swaps them into
 * the presenter's constructor order. No presenter is cached, so every call builds a new one.
 */
package com.evrovex.di.renewad;

import com.evrovex.domain.interactor.AdInfoInteractor;
import com.evrovex.domain.interactor.RenewAdInteractor;
import com.evrovex.ui.renewad.RenewAdPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RenewAdModule_ProvideRenewAdPresenterFactory implements Factory {
    private final RenewAdModule module;
    private final Provider<RenewAdInteractor> renewAdInteractorProvider;
    private final Provider<AdInfoInteractor> adInfoInteractorProvider;

    @Override
    public final Object get() {
        // The renew interactor is fetched before the ad-info interactor, matching the module
        // method's parameters. A null presenter raises a NullPointerException with this message.
        return (RenewAdPresenter) Preconditions.checkNotNull(RenewAdModule.provideRenewAdPresenter(
                renewAdInteractorProvider.get(), adInfoInteractorProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The asserts only check for null when assertions are enabled. A null provider otherwise fails
     * at get().
     */
    private RenewAdModule_ProvideRenewAdPresenterFactory(RenewAdModule module,
            Provider<RenewAdInteractor> renewAdInteractorProvider,
            Provider<AdInfoInteractor> adInfoInteractorProvider) {
        assert module != null;
        this.module = module;
        assert renewAdInteractorProvider != null;
        this.renewAdInteractorProvider = renewAdInteractorProvider;
        assert adInfoInteractorProvider != null;
        this.adInfoInteractorProvider = adInfoInteractorProvider;
    }

    /**
     * Returns the instance typed as Factory<RenewAdPresenter>.
     */
    public static Factory<RenewAdPresenter> create(RenewAdModule module,
            Provider<RenewAdInteractor> renewAdInteractorProvider,
            Provider<AdInfoInteractor> adInfoInteractorProvider) {
        return new RenewAdModule_ProvideRenewAdPresenterFactory(module, renewAdInteractorProvider, adInfoInteractorProvider);
    }
}
