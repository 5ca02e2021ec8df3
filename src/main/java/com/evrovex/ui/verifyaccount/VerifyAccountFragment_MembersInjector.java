/*
 * Fills VerifyAccountFragment's presenter and userSession fields from two providers. create()
 * stores the providers. injectMembers asks each provider for a value on every call, so what the
 * fragment gets depends on how that provider supplies instances.
 */
package com.evrovex.ui.verifyaccount;

import com.evrovex.data.UserSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerifyAccountFragment_MembersInjector implements MembersInjector<VerifyAccountFragment> {

    public static MembersInjector<VerifyAccountFragment> create(Provider<VerifyAccountPresenter> presenterProvider,
            Provider<UserSession> userSessionProvider) {
        return new VerifyAccountFragment_MembersInjector(presenterProvider, userSessionProvider);
    }

    @Override
    public final void injectMembers(VerifyAccountFragment instance) {
        // A null target fails here with a clear message instead of at the first field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
        instance.userSession = userSessionProvider.get();
    }

    private final Provider<VerifyAccountPresenter> presenterProvider;
    private final Provider<UserSession> userSessionProvider;

    private VerifyAccountFragment_MembersInjector(Provider<VerifyAccountPresenter> presenterProvider,
            Provider<UserSession> userSessionProvider) {
        // These asserts run only when Java assertions are enabled. Otherwise a null provider gets
        // through and fails later, in injectMembers.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert userSessionProvider != null;
        this.userSessionProvider = userSessionProvider;
    }
}
