/*
 * Marks a single notification on the server through RunnerApi's updateNotification, using a Bearer
 * token and the user id from UserSession and a JSON body from buildNotificationMarkRequest. The
 * callback keeps the listener that was current when the request started and, on success, calls
 * clearPendingHighlight on it. Failures build an error through ErrorResponseFactory without
 * telling the listener. inProgress is lowered in every outcome.
 */
package com.evrovex.domain.interactor;

import com.evrovex.api.RunnerApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.api.model.Notification;
import com.evrovex.api.util.JsonBuilder;
import com.evrovex.data.UserSession;
import com.evrovex.domain.listener.UpdateNotificationListener;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateNotificationInteractorImpl extends BaseInteractorImpl implements UpdateNotificationInteractor {

    private UpdateNotificationListener listener;
    private UserSession session;
    private RunnerApi api;
    private ErrorResponseFactory errorFactory;

    public UpdateNotificationInteractorImpl(RunnerApi api, UserSession session, ErrorResponseFactory errorFactory) {
        this.api = api;
        this.session = session;
        this.errorFactory = errorFactory;
    }

    @Override
    public final void updateNotification(Notification notification, UpdateNotificationListener listener) {
        this.listener = listener;
        inProgress = true;

        // The same user id and notification id go both into the request path parameters and into
        // buildNotificationMarkRequest.
        String access_token = "Bearer " + session.getAccessToken();
        String user_id = session.getUserId();
        String notificationId = notification.getNotificationId();
        String json = JsonBuilder.buildNotificationMarkRequest(session.getUserId(), notification.getNotificationId());
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), json);

        api.updateNotification(access_token, user_id, notificationId, requestBody).enqueue(new Callback<ResponseBody>() {
            // Captured once when the callback is created, so overlapping requests each reach the
            // listener they started with. This class has no clearListener, so only passing null
            // suppresses delivery.
            UpdateNotificationListener listener = UpdateNotificationInteractorImpl.this.listener;

            @Override
            public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.raw().isSuccessful()) {
                    if (listener != null) listener.clearPendingHighlight();
                } else {
                    if (listener != null)
                        errorFactory.createFromResponse(response);
                }
                inProgress = false;
            }

            @Override
            public final void onFailure(Call<ResponseBody> call, Throwable throwable) {
                if (listener != null)
                    errorFactory.createFromFailure();
                inProgress = false;
            }

        });
    }
}
