/*
 * Requests the ads belonging to the session's user id. It reports the list, or a bare error with
 * no details, to whichever listener is held when the response arrives. Unlike the validating
 * interactors, execute() accepts a null listener. cancel() only detaches the listener, leaving the
 * request to run and reset inProgress.
 */
package com.evrovex.domain.interactor;

import com.evrovex.api.AskApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.api.model.Ad;
import com.evrovex.data.UserSession;
import com.evrovex.domain.listener.GetAccountAdsListener;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the session account's own ads through AskApi.
 */
public class GetAccountAdsInteractorImpl extends BaseInteractorImpl implements GetAccountAdsInteractor {

    private AskApi askApi;
    private ErrorResponseFactory errorResponseFactory;
    private UserSession session;
    private GetAccountAdsListener listener;

    public GetAccountAdsInteractorImpl(AskApi askApi, ErrorResponseFactory errorResponseFactory, UserSession session) {
        this.askApi = askApi;
        this.errorResponseFactory = errorResponseFactory;
        this.session = session;
    }

    @Override
    public final void execute(GetAccountAdsListener listener) {
        this.listener = listener;
        if (this.listener != null) {
            this.listener.onAdsLoading();
        }
        inProgress = true;

        // The user id is read at call time, so a later session change does not affect a request
        // already queued.
        askApi.getAccountAds(session.getUserId()).enqueue(new Callback<List<Ad>>() {
            @Override
            public final void onResponse(Call<List<Ad>> call, Response<List<Ad>> response) {
                GetAccountAdsListener l = GetAccountAdsInteractorImpl.this.listener;
                if (response.raw().isSuccessful()) {
                    if (l != null) {
                        // The body may be null on an empty successful reply, such as HTTP 204.
                        l.onAdsLoaded(response.body());
                    }
                } else if (l != null) {
                    // Error bodies are not parsed here, so HTTP and network failures look the same
                    // to the listener.
                    l.onAdsError();
                }
                inProgress = false;
            }

            @Override
            public final void onFailure(Call<List<Ad>> call, Throwable t) {
                if (GetAccountAdsInteractorImpl.this.listener != null) {
                    GetAccountAdsInteractorImpl.this.listener.onAdsError();
                }
                inProgress = false;
            }
        });
    }

    @Override
    public final void cancel() {
        listener = null;
    }
}
