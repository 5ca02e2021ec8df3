package com.evrovex.domain.interactor;

import com.evrovex.api.AskApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.api.model.Ad;
import com.evrovex.domain.listener.GetAdInfoListener;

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
            public void onResponse(Response<Ad> response) {
                GetAdInfoListener copy = AdInfoInteractorImpl.this.listener;

                if (response.raw().isSuccessful()) {
                    if (copy != null) {
                        copy.onAdInfoLoaded(response.body());
                    }
                } else {
                    if (copy != null) {
                        copy.onAdInfoFailed(errorFactory.fromResponse(response));
                    }
                }
                inProgress = false;
            }

            @Override
            public void onFailure(Throwable error) {
                if (AdInfoInteractorImpl.this.listener != null) {
                    AdInfoInteractorImpl.this.listener.onAdInfoFailed(errorFactory.fromNetworkFailure());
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
