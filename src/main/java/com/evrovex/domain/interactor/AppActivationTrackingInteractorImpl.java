package com.evrovex.domain.interactor;

import com.evrovex.api.AppleApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.api.util.JsonBuilder;
import com.evrovex.domain.listener.AppActivationTrackingListener;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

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
        this.listener = listener;

        String json = JsonBuilder.buildDeviceRegistrationRequest(
                listener.getAppId(),
                listener.getAppVersion(),
                listener.getDeviceId(),
                listener.getAdvertisingId(),
                listener.getOsName(),
                listener.getOsVersion(),
                listener.getDeviceManufacturer(),
                listener.getBuildNumber(),
                listener.getDeviceModel(),
                listener.getScreenResolution(),
                listener.getLanguage(),
                listener.getCountry(),
                listener.getScreenDensity(),
                listener.getCarrier(),
                listener.getNetworkType(),
                listener.getTimezone(),
                listener.getInstallReferrer(),
                listener.getSdkVersion(),
                listener.getUserAgent()
        );
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), json);

        inProgress = true;
        api.track(body).enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Response<ResponseBody> response) {
                AppActivationTrackingListener copy = AppActivationTrackingInteractorImpl.this.listener;

                if (response.raw().isSuccessful()) {
                    if (copy != null) {
                        copy.onTrackingSucceeded();
                    }
                } else {
                    if (copy != null) {
                        errorFactory.fromResponse(response);
                        copy.onTrackingFailed();
                    }
                }
                inProgress = false;
            }

            @Override
            public void onFailure(Throwable error) {
                if (AppActivationTrackingInteractorImpl.this.listener != null) {
                    AppActivationTrackingListener copy = AppActivationTrackingInteractorImpl.this.listener;
                    errorFactory.fromNetworkFailure();
                    copy.onTrackingFailed();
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
