/*
 * Fills a DeleteAccountFragment's presenter field from a Dagger Provider. create wraps the
 * provider, and each injectMembers call sets the field on the given fragment, rejecting null with
 * NullPointerException.
 */
package com.evrovex.ui.deleteaccount;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeleteAccountFragment_MembersInjector implements MembersInjector<DeleteAccountFragment> {
    private final Provider<DeleteAccountPresenter> presenterProvider;

    private DeleteAccountFragment_MembersInjector(Provider<DeleteAccountPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public final void injectMembers(DeleteAccountFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call asks the provider again; whether the same presenter comes back depends on how
        // the provider is scoped.
        instance.presenter = this.presenterProvider.get();
    }

    public static MembersInjector<DeleteAccountFragment> create(
            Provider<DeleteAccountPresenter> presenterProvider) {
        return new DeleteAccountFragment_MembersInjector(presenterProvider);
    }
}
