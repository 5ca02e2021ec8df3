/*
 * Fetches the account info using the session's refresh and access tokens. A successful result is
 * stored in the session before the listener is notified, and HTTP or network failures are reported
 * through the error-response factory. The session write happens even after cancel(), so a late
 * successful response still refreshes the stored account info.
 */
package com.evrovex.domain.interactor;

import com.evrovex.api.PigeonApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.api.model.AccountInfo;
import com.evrovex.data.UserSession;
import com.evrovex.domain.listener.GetAccountInfoListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches the session account's info with the session tokens and keeps the session's copy current.
 */
public class GetAccountInfoInteractorImpl extends BaseInteractorImpl implements GetAccountInfoInteractor {

    private PigeonApi pigeonApi;
    private ErrorResponseFactory errorResponseFactory;
    private UserSession session;
    private GetAccountInfoListener listener;

    public GetAccountInfoInteractorImpl(PigeonApi pigeonApi, ErrorResponseFactory errorResponseFactory, UserSession session) {
        this.pigeonApi = pigeonApi;
        this.errorResponseFactory = errorResponseFactory;
        this.session = session;
    }

    @Override
    public final void execute(GetAccountInfoListener listener) {
        // A null listener is allowed; only the loading callback is skipped.
        this.listener = listener;
        if (this.listener != null) {
            this.listener.onAccountInfoLoading();
        }
        inProgress = true;

        // Both tokens are passed raw, without the Bearer prefix that the account update calls add.
        pigeonApi.getAccountInfo(session.getRefreshToken(), session.getAccessToken()).enqueue(new Callback<AccountInfo>() {
            @Override
            public final void onResponse(Call<AccountInfo> call, Response<AccountInfo> response) {
                GetAccountInfoListener l = GetAccountInfoInteractorImpl.this.listener;
                if (response.raw().isSuccessful()) {
                    // Stored before the listener check, so the session stays current even with no
                    // listener. A null body on an empty success is stored too.
                    session.setAccountInfo(response.body());
                    if (l != null) {
                        l.onAccountInfoLoaded(response.body());
                    }
                } else if (l != null) {
                    l.onAccountInfoError(errorResponseFactory.createFromResponse(response));
                }
                inProgress = false;
            }

            @Override
            public final void onFailure(Call<AccountInfo> call, Throwable t) {
                if (GetAccountInfoInteractorImpl.this.listener != null) {
                    GetAccountInfoInteractorImpl.this.listener.onAccountInfoError(errorResponseFactory.createFromFailure());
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
