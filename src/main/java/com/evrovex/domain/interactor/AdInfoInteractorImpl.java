/*
 * Loads one ad by id through AskApi and reports loading, result or error to a single stored
 * listener. loadAdInfo announces onAdInfoLoading at once, sets the inherited inProgress flag and
 * enqueues the call, and the callback clears the flag when it ends either way. After detach the
 * callbacks skip the listener but still reset the flag.
 */
package com.evrovex.domain.interactor;

import com.evrovex.api.AskApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.api.model.Ad;
import com.evrovex.domain.listener.GetAdInfoListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdInfoInteractorImpl extends BaseInteractorImpl implements AdInfoInteractor {

    private AskApi api;
    private ErrorResponseFactory errorFactory;
    private GetAdInfoListener listener;


    public AdInfoInteractorImpl(AskApi api, ErrorResponseFactory errorFactory) {
        this.api = api;
        this.errorFactory = errorFactory;
    }

    @Override
    public final void loadAdInfo(GetAdInfoListener listener, String adId) {
        this.listener = listener;
        if (this.listener != null) {
            listener.onAdInfoLoading();
        }

        inProgress = true;
        api.getAd(adId).enqueue(new Callback<Ad>() {
            @Override
            public void onResponse(Call<Ad> call, Response<Ad> response) {
                // Read once so the listener that passed the null check is the one called, even if
                // detach clears the field in between.
                GetAdInfoListener copy = AdInfoInteractorImpl.this.listener;

                // A 2xx status hands the body on; other codes, such as 500, become an error built
                // from the response.
                if (response.raw().isSuccessful()) {
                    if (copy != null) {
                        copy.onAdInfoLoaded(response.body());
                    }
                } else {
                    if (copy != null) {
                        copy.onAdInfoError(errorFactory.createFromResponse(response));
                    }
                }
                inProgress = false;
            }

            @Override
            public void onFailure(Call<Ad> call, Throwable error) {
                if (AdInfoInteractorImpl.this.listener != null) {
                    AdInfoInteractorImpl.this.listener.onAdInfoError(errorFactory.createFromFailure());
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
