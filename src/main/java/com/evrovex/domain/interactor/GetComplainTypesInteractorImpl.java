/*
 * Fetches complaint types from RatApi in the background and reports each stage to a single
 * listener. load() stores the listener, signals the start, sets the inherited inProgress flag and
 * enqueues the request. The Retrofit callback then hands over either the type list or an
 * ErrorResponse from the factory, and resets the flag. clearListener() nulls the stored field.
 */
package com.evrovex.domain.interactor;

import com.evrovex.api.RatApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.api.model.ComplainType;
import com.evrovex.domain.listener.GetComplainTypesListener;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetComplainTypesInteractorImpl extends BaseInteractorImpl implements GetComplainTypesInteractor {

    private RatApi api;
    private ErrorResponseFactory errorFactory;
    private GetComplainTypesListener listener;

    public GetComplainTypesInteractorImpl(RatApi api, ErrorResponseFactory errorFactory) {
        this.api = api;
        this.errorFactory = errorFactory;
    }

    @Override
    public final void load(GetComplainTypesListener listener) {
        this.listener = listener;
        // A null listener is tolerated: the request still runs, but nothing is notified.
        if (this.listener != null) this.listener.onLoadingStarted();
        inProgress = true;

        api.getComplainTypes().enqueue(new Callback<List<ComplainType>>() {
            @Override
            public final void onResponse(Call<List<ComplainType>> call, Response<List<ComplainType>> response) {
                // Read from the field when the reply arrives, so a clearListener() made during the
                // request means nothing is delivered.
                GetComplainTypesListener listener = GetComplainTypesInteractorImpl.this.listener;
                if (response.raw().isSuccessful()) {
                    if (listener != null) listener.onComplainTypesLoaded(response.body());
                } else {
                    if (listener != null)
                        listener.onComplainTypesError(errorFactory.createFromResponse(response));
                }
                // Reset after the listener call on both the success path and the error-status
                // path.
                inProgress = false;
            }

            @Override
            public final void onFailure(Call<List<ComplainType>> call, Throwable throwable) {
                if (listener != null) listener.onComplainTypesError(errorFactory.createFromFailure());
                inProgress = false;
            }
        });
    }

    @Override
    public final void clearListener() {
        listener = null;
    }
}
