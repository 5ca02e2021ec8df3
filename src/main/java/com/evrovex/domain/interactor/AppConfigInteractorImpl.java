/*
 * Fetches the app configuration through KhalApi and passes a successful result to the listener
 * stored by loadAppConfig. It has no detach and does not set the inherited inProgress flag.
 */
package com.evrovex.domain.interactor;

import com.evrovex.api.KhalApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.api.model.KhalConfig;
import com.evrovex.ui.home.AppConfigListener;

import retrofit2.Call;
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
            public void onResponse(Call<KhalConfig> call, Response<KhalConfig> response) {
                AppConfigListener copy = AppConfigInteractorImpl.this.listener;

                // On a 2xx answer the body goes to onConfigLoaded; any other status, or a network
                // failure, is only turned into an error by the factory and the listener hears
                // nothing.
                if (response.raw().isSuccessful()) {
                    copy.onConfigLoaded(response.body());
                } else {
                    errorFactory.createFromResponse(response);
                }
            }

            @Override
            public void onFailure(Call<KhalConfig> call, Throwable error) {
                if (AppConfigInteractorImpl.this.listener != null) {
                    errorFactory.createFromFailure();
                }
            }
        });
    }
}
