/*
 * Fetches one ad's life record through PigeonApi with the session's bearer token and platform, and
 * reports the outcome to a single stored listener. loadAdDetail stores the listener and sets the
 * inherited inProgress flag, then the enqueued Retrofit callback clears it once the answer or
 * failure arrives. detach drops the listener, so later callbacks still finish and reset the flag
 * but notify nobody.
 */
package com.evrovex.domain.interactor;

import com.evrovex.api.PigeonApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.api.model.AdLife;
import com.evrovex.data.UserSession;
import com.evrovex.domain.listener.GetAdDetailListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdDetailsInteractorImpl extends BaseInteractorImpl implements AdDetailsInteractor {

    private PigeonApi api;
    private UserSession session;
    private ErrorResponseFactory errorFactory;
    private GetAdDetailListener listener;


    public AdDetailsInteractorImpl(PigeonApi api, UserSession session, ErrorResponseFactory errorFactory) {
        this.api = api;
        this.session = session;
        this.errorFactory = errorFactory;
    }

    @Override
    public final void loadAdDetail(GetAdDetailListener listener, String adId) {
        this.listener = listener;
        inProgress = true;

        // A token "abc" yields the header "Bearer abc"; a null token gives "Bearer null", since
        // String.format prints null as text.
        String authorization = String.format("Bearer %s", session.getAccessToken());
        String platform = session.getPlatform();

        api.getAdLife(authorization, platform, adId).enqueue(new Callback<AdLife>() {

            @Override
            public void onResponse(Call<AdLife> call, Response<AdLife> response) {
                // Any status outside 200–299, such as 404, takes the else branch; both it and a
                // network failure end in onAdProcessing, with no error object handed to the
                // listener.
                if (response.raw().isSuccessful()) {
                    if (AdDetailsInteractorImpl.this.listener != null) {
                        AdDetailsInteractorImpl.this.listener.onAdLifeLoaded(response.body());
                    }
                }
                else {
                    if (AdDetailsInteractorImpl.this.listener != null) {
                        // The local copy keeps the listener that passed the null check for the two
                        // calls below.
                        GetAdDetailListener copy = AdDetailsInteractorImpl.this.listener;
                        errorFactory.createFromResponse(response);
                        copy.onAdProcessing();
                    }
                }
                inProgress = false;
            }

            @Override
            public void onFailure(Call<AdLife> call, Throwable error) {
                if (AdDetailsInteractorImpl.this.listener != null) {
                    GetAdDetailListener copy = AdDetailsInteractorImpl.this.listener;
                    errorFactory.createFromFailure();
                    copy.onAdProcessing();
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
