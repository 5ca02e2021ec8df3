/*
 * Builds the notifications screen's objects in layers: a RunnerApi client kept on the application,
 * two interactors that use it together with the session and error factory, an ad info interactor
 * on the ask API, an ad details interactor on the pigeon API, and finally a NotificationsPresenter
 * that takes all four interactors plus the session. The presenter therefore depends on every other
 * provider here, and the two runner-based interactors share one RunnerApi instance once it is
 * stored on the application.
 */
package com.evrovex.di.notifications;

import com.evrovex.ArotApplication;
import com.evrovex.api.AskApi;
import com.evrovex.api.PigeonApi;
import com.evrovex.api.RunnerApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.data.UserSession;
import com.evrovex.domain.interactor.AdDetailsInteractor;
import com.evrovex.domain.interactor.AdDetailsInteractorImpl;
import com.evrovex.domain.interactor.AdInfoInteractor;
import com.evrovex.domain.interactor.AdInfoInteractorImpl;
import com.evrovex.domain.interactor.NotificationsInteractor;
import com.evrovex.domain.interactor.NotificationsInteractorImpl;
import com.evrovex.domain.interactor.UpdateNotificationInteractor;
import com.evrovex.domain.interactor.UpdateNotificationInteractorImpl;
import com.evrovex.ui.notifications.NotificationsPresenter;

/**
 * Module for Notifications related features
 */
public class NotificationsModule {

    /**
     * Builds the client by calling the application's createRetrofit with the runner service base
     * URL and asking the result for a RunnerApi implementation; the null check means only a call
     * that finds the field empty pays that cost, and later calls from any factory needing a
     * RunnerApi get the object stored in the application's runnerApi field.
     */
    static RunnerApi provideRunnerApi(ArotApplication arotApplication) {
        // The Runner API is created once and cached on the application
        if (arotApplication.runnerApi == null) {
            arotApplication.runnerApi = arotApplication.createRetrofit("https://service.example/runner/v1/").create(RunnerApi.class);
        }
        return arotApplication.runnerApi;
    }

    static NotificationsInteractor provideNotificationsInteractor(final RunnerApi runnerApi,
                                                                  final UserSession userSession,
                                                                  final ErrorResponseFactory errorResponseFactory) {
        return new NotificationsInteractorImpl(runnerApi, userSession, errorResponseFactory);
    }

    static UpdateNotificationInteractor provideUpdateNotificationInteractor(final RunnerApi runnerApi,
                                                                            final UserSession userSession,
                                                                            final ErrorResponseFactory errorResponseFactory) {
        return new UpdateNotificationInteractorImpl(runnerApi, userSession, errorResponseFactory);
    }

    static AdInfoInteractor provideAdInfoInteractor(final AskApi askApi,
                                                    final ErrorResponseFactory errorResponseFactory) {
        return new AdInfoInteractorImpl(askApi, errorResponseFactory);
    }

    /**
     * Parameter order differs from the constructor's: the session goes second and the error
     * factory third when passed to AdDetailsInteractorImpl, so keep that mapping if either
     * signature changes.
     */
    static AdDetailsInteractor provideAdDetailsInteractor(final PigeonApi pigeonApi,
                                                          final ErrorResponseFactory errorResponseFactory,
                                                          final UserSession userSession) {
        return new AdDetailsInteractorImpl(pigeonApi, userSession, errorResponseFactory);
    }

    static NotificationsPresenter provideNotificationsPresenter(NotificationsInteractor notificationsInteractor,
                                                                UpdateNotificationInteractor updateNotificationInteractor,
                                                                AdInfoInteractor adInfoInteractor,
                                                                AdDetailsInteractor adDetailsInteractor,
                                                                UserSession userSession) {
        return new NotificationsPresenter(notificationsInteractor, updateNotificationInteractor, adInfoInteractor,
                adDetailsInteractor, userSession);
    }
}
