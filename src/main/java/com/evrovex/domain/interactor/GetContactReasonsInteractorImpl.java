/*
 * Fetches the contact form reasons from RatApi in the background and feeds one listener.
 * fetchReasons() keeps the listener, signals the start, sets the inherited inProgress flag and
 * enqueues the request. The callback passes on either the reason list or an ErrorResponse from the
 * factory, and then resets the flag. clearListener() nulls the kept field, which onResponse
 * consults when the reply arrives.
 */
package com.evrovex.domain.interactor;

import com.evrovex.api.RatApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.api.model.ContactReason;
import com.evrovex.domain.listener.GetContactReasonsListener;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetContactReasonsInteractorImpl extends BaseInteractorImpl implements GetContactReasonsInteractor {

    private RatApi api;
    private ErrorResponseFactory errorFactory;
    private GetContactReasonsListener listener;

    public GetContactReasonsInteractorImpl(RatApi api, ErrorResponseFactory errorFactory) {
        this.api = api;
        this.errorFactory = errorFactory;
    }

    @Override
    public final void fetchReasons(GetContactReasonsListener listener) {
        this.listener = listener;
        if (this.listener != null) this.listener.onLoadingStarted();
        inProgress = true;

        api.getContactReasons().enqueue(new Callback<List<ContactReason>>() {
            @Override
            public final void onResponse(Call<List<ContactReason>> call, Response<List<ContactReason>> response) {
                // Read from the field at reply time, so clearing it during the request silences
                // this callback.
                GetContactReasonsListener listener = GetContactReasonsInteractorImpl.this.listener;
                // Only 2xx statuses count as success; a 500 reply, for instance, becomes
                // onReasonsFailed with an error built from that response.
                if (response.raw().isSuccessful()) {
                    if (listener != null) listener.onReasonsLoaded(response.body());
                } else {
                    if (listener != null)
                        listener.onReasonsFailed(errorFactory.createFromResponse(response));
                }
                inProgress = false;
            }

            @Override
            public final void onFailure(Call<List<ContactReason>> call, Throwable throwable) {
                if (listener != null) listener.onReasonsFailed(errorFactory.createFromFailure());
                inProgress = false;
            }
        });
    }

    @Override
    public final void clearListener() {
        listener = null;
    }
}
