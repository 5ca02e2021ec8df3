package com.evrovex.domain.interactor;

import com.evrovex.api.KhalApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.api.model.KhalConfig;
import com.evrovex.ui.home.AppConfigListener;

import retrofit2.Callback;
import retrofit2.Response;

public class AppConfigInteractorImpl extends BaseInteractorImpl implements AppConfigInteractor {

    private KhalApi api;
    private ErrorResponseFactory errorFactory;
    private AppConfigListener listener;

    public AppConfigInteractorImpl(KhalApi api, ErrorResponseFactory errorFactory) {
        this.api = api;
        this.errorFactory = errorFactory;
    }

    @Override
    public final void loadAppConfig(AppConfigListener listener) {
        this.listener = listener;

        api.getAppConfig().enqueue(new Callback<KhalConfig>() {

            @Override
            public void onResponse(Response<KhalConfig> response) {
                AppConfigListener copy = AppConfigInteractorImpl.this.listener;

                if (response.raw().isSuccessful()) {
                    copy.onAppConfigLoaded(response.body());
                } else {
                    errorFactory.fromResponse(response);
                }
            }

            @Override
            public void onFailure(Throwable error) {
                if (AppConfigInteractorImpl.this.listener != null) {
                    errorFactory.fromNetworkFailure();
                }
            }
        });
    }
}
