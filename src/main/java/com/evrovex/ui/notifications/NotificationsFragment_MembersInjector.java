/*
 * Supplies NotificationsFragment with its presenter: injectMembers takes a value from the provider
 * and writes it into the fragment's package-visible presenter field. Instances come only from
 * create, because the constructor is private, and injecting into null throws a
 * NullPointerException.
 */
package com.evrovex.ui.notifications;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationsFragment_MembersInjector implements MembersInjector<NotificationsFragment> {
    private final Provider<NotificationsPresenter> presenterProvider;

    @Override public final void injectMembers(NotificationsFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    private NotificationsFragment_MembersInjector(Provider<NotificationsPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<NotificationsFragment> create(
            Provider<NotificationsPresenter> presenterProvider) {
        return new NotificationsFragment_MembersInjector(presenterProvider);
    }
}
