/*
 * Dagger member injector that sets the fragment's presenter field from a provider when the
 * component injects the fragment.
 */
package com.evrovex.ui.newpassword;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewPasswordFragment_MembersInjector implements MembersInjector<NewPasswordFragment> {
    private final Provider<NewPasswordPresenter> presenterProvider;

    private NewPasswordFragment_MembersInjector(
            Provider<NewPasswordPresenter> presenterProvider) {
        // This check runs only with assertions enabled; otherwise a null provider fails later, in
        // injectMembers.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public final void injectMembers(NewPasswordFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection asks the provider, so whether instances are shared depends on the
        // provider's scope.
        instance.presenter = presenterProvider.get();
    }

    public static MembersInjector<NewPasswordFragment> create(
            Provider<NewPasswordPresenter> presenterProvider) {
        return new NewPasswordFragment_MembersInjector(presenterProvider);
    }
}
