/*
 * Fetches one seller's info by id and reports it to a listener. A success sends the body to
 * onSellerInfoLoaded, and a non-2xx status or a transport failure sends an error to
 * onSellerInfoError.
 */
package com.evrovex.domain.interactor;

import com.evrovex.api.PigeonApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.api.model.SellerInfo;
import com.evrovex.domain.listener.GetSellerInfoListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetSellerInfoInteractorImpl extends BaseInteractorImpl implements GetSellerInfoInteractor {

    /**
     * Replaced on each load; callbacks read it when they fire, so detaching suppresses pending
     * results.
     */
    private GetSellerInfoListener listener;
    private PigeonApi pigeonApi;
    private ErrorResponseFactory errorResponseFactory;

    public GetSellerInfoInteractorImpl(PigeonApi pigeonApi, ErrorResponseFactory errorResponseFactory) {
        super();
        this.pigeonApi = pigeonApi;
        this.errorResponseFactory = errorResponseFactory;
    }

    @Override
    public final void loadSellerInfo(GetSellerInfoListener listener, String sellerId) {
        this.listener = listener;

        // The seller id is passed straight to the API, with no authorization header.
        pigeonApi.getSellerInfo(sellerId).enqueue(new Callback<SellerInfo>() {
            @Override
            public final void onResponse(Call<SellerInfo> call, Response<SellerInfo> response) {

                // Capture listener into a stable variable during callback execution
                final GetSellerInfoListener l = GetSellerInfoInteractorImpl.this.listener;

                // Check the response
                if (response.raw().isSuccessful()) {
                    if (l != null) {
                        // Receives the body as delivered when the status is 2xx.
                        l.onSellerInfoLoaded(response.body());
                    }
                } else {
                    if (l != null) {
                        // The error is built from the whole response so its status and body are
                        // available.
                        l.onSellerInfoError(errorResponseFactory.createFromResponse(response));
                    }
                }
            }

            @Override
            public final void onFailure(Call<SellerInfo> call, Throwable t) {
                if (GetSellerInfoInteractorImpl.this.listener != null) {
                    // The Throwable is dropped; the listener gets the factory's generic failure
                    // error.
                    GetSellerInfoInteractorImpl.this.listener.onSellerInfoError(errorResponseFactory.createFromFailure());
                }
            }
        });
    }

    @Override
    public final void detachListener() {
        // The request keeps running; only its notification is suppressed.
        this.listener = null;
    }
}
