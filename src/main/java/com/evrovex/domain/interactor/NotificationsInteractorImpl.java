/*
 * Loads the signed-in user's notifications from RunnerApi, authorizing with a Bearer token and the
 * user id from UserSession, and reports either the list or an error object to a
 * NotificationsListener. Each request keeps a copy of the listener that was current when it
 * started. The callbacks compare that copy with the field, so a newer loadNotifications call also
 * stops delivery of an older request. inProgress is raised on start and lowered in every callback,
 * whether or not anything is delivered.
 */
package com.evrovex.domain.interactor;

import com.evrovex.api.RunnerApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.api.model.Notification;
import com.evrovex.data.UserSession;
import com.evrovex.domain.listener.NotificationsListener;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationsInteractorImpl extends BaseInteractorImpl implements NotificationsInteractor {

    private RunnerApi api;
    private UserSession session;
    private NotificationsListener listener;
    private ErrorResponseFactory errorFactory;

    public NotificationsInteractorImpl(RunnerApi api, UserSession session,
                                       ErrorResponseFactory errorFactory) {
        this.api = api;
        this.session = session;
        this.errorFactory = errorFactory;
    }

    @Override
    public final void loadNotifications(NotificationsListener listener) {
        this.listener = listener;
        inProgress = true;
        api.getNotifications("Bearer " + session.getAccessToken(), session.getUserId()).enqueue(new Callback<List<Notification>>() {
            // The callback copies the listener when it is created; results reach it only while it
            // is still the interactor's listener, so clearListener() stops their delivery.
            NotificationsListener listener = NotificationsInteractorImpl.this.listener;

            @Override
            public final void onResponse(Call<List<Notification>> call, Response<List<Notification>> response) {
                // Example: request A starts with listener L1, then loadNotifications(L2) sets the
                // field to L2. When A answers, L1 != L2, so A's copy is nulled and neither
                // listener hears A.
                if (listener != NotificationsInteractorImpl.this.listener) listener = null;
                if (response.raw().isSuccessful()) {
                    if (listener != null) listener.onNotificationsLoaded(response.body());
                } else {
                    if (listener != null)
                        listener.onNotificationsError(errorFactory.createFromResponse(response));
                }
                inProgress = false;
            }

            @Override
            public final void onFailure(Call<List<Notification>> call, Throwable throwable) {
                if (listener != NotificationsInteractorImpl.this.listener) listener = null;
                if (listener != null) listener.onNotificationsError(errorFactory.createFromFailure());
                inProgress = false;
            }
        });
    }

    @Override
    public final void clearListener() {
        listener = null;
    }
}
