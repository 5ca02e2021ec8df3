/*
 * Sends one app activation record through AppleApi and reports success or failure to a stored
 * listener. trackActivation pulls nineteen device and app fields from the listener, builds a JSON
 * string from them, wraps it as a text/plain body and enqueues the call. The inherited inProgress
 * flag is set just before enqueueing and cleared in each callback. detach drops the listener so a
 * late answer is not delivered.
 */
package com.evrovex.domain.interactor;

import com.evrovex.api.AppleApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.api.util.JsonBuilder;
import com.evrovex.domain.listener.AppActivationTrackingListener;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppActivationTrackingInteractorImpl extends BaseInteractorImpl implements AppActivationTrackingInteractor {

    private AppleApi api;
    private ErrorResponseFactory errorFactory;
    private AppActivationTrackingListener listener;

    public AppActivationTrackingInteractorImpl(AppleApi api, ErrorResponseFactory errorFactory) {
        this.api = api;
        this.errorFactory = errorFactory;
    }

    @Override
    public final void trackActivation(AppActivationTrackingListener listener) {
        // The listener must be non-null here, since its getters are read right below before any
        // null check.
        this.listener = listener;

        String json = JsonBuilder.buildDeviceRegistrationRequest(
                listener.getAppName(),
                listener.getUuid(),
                listener.getInstallSource(),
                listener.getVersionName(),
                listener.getBoard(),
                listener.getBootloader(),
                listener.getBrand(),
                listener.getDevice(),
                listener.getBuildDisplay(),
                listener.getFingerprint(),
                listener.getHardware(),
                listener.getHost(),
                listener.getBuildId(),
                listener.getManufacturer(),
                listener.getModel(),
                listener.getProduct(),
                listener.getSerial(),
                listener.getOsVersion(),
                listener.getAndroidId()
        );
        // The payload is JSON text but goes out with a text/plain media type.
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), json);

        inProgress = true;
        api.track(body).enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Copied once so the checked listener is the one notified, even if detach clears
                // the field meanwhile.
                AppActivationTrackingListener copy = AppActivationTrackingInteractorImpl.this.listener;

                // Only 200–299 counts as success; a 400, for instance, and a network failure both
                // end in onTrackingFailure.
                if (response.raw().isSuccessful()) {
                    if (copy != null) {
                        copy.onTrackingSuccess();
                    }
                } else {
                    if (copy != null) {
                        errorFactory.createFromResponse(response);
                        copy.onTrackingFailure();
                    }
                }
                inProgress = false;
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable error) {
                if (AppActivationTrackingInteractorImpl.this.listener != null) {
                    AppActivationTrackingListener copy = AppActivationTrackingInteractorImpl.this.listener;
                    errorFactory.createFromFailure();
                    copy.onTrackingFailure();
                }
                inProgress = false;
            }
        });
    }

    @Override
    public final void detach() {
        this.listener = null;
    }
}
