/*
 * Dagger members injector that sets ProfileFragment's presenter field from a provider and throws
 * NullPointerException for a null fragment. Instances come only from create, as the constructor is
 * private, and the provider is asked once per injectMembers call.
 */
package com.evrovex.ui.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
    private final Provider<ProfilePresenter> presenterProvider;

    @Override
    public final void injectMembers(ProfileFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = this.presenterProvider.get();
        }
    }

    private ProfileFragment_MembersInjector(Provider<ProfilePresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ProfileFragment> create(Provider<ProfilePresenter> presenterProvider) {
        return new ProfileFragment_MembersInjector(presenterProvider);
    }
}
