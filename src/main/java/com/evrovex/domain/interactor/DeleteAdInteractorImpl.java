/*
 * Removes an ad in two chained requests. First an update records the removal reason on the
 * listing; then the ad id returned by that update is deleted. inProgress stays set across both
 * steps and is cleared only when the chain stops: on a failure at either step or when the delete
 * responds. Failures build an error object, but the listener hears only onDeleteFailure, with no
 * details.
 */
package com.evrovex.domain.interactor;

import com.evrovex.api.PigeonApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.api.model.Ad;
import com.evrovex.api.model.RemovalReason;
import com.evrovex.api.model.UpdatedAd;
import com.evrovex.api.util.JsonBuilder;
import com.evrovex.data.UserSession;
import com.evrovex.domain.listener.DeleteAdListener;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeleteAdInteractorImpl extends BaseInteractorImpl implements DeleteAdInteractor {

    DeleteAdListener listener;
    PigeonApi pigeonApi;
    ErrorResponseFactory errorResponseFactory;
    UserSession userSession;

    public DeleteAdInteractorImpl(PigeonApi pigeonApi, ErrorResponseFactory errorResponseFactory, UserSession userSession) {
        this.pigeonApi = pigeonApi;
        this.errorResponseFactory = errorResponseFactory;
        this.userSession = userSession;
    }

    /**
     * Sets inProgress before notifying the listener. The ad's full id is used for both the removal
     * JSON and the update call, so ad must be non-null.
     */
    @Override
    public final void deleteAd(DeleteAdListener listener, final Ad ad, RemovalReason reason) {
        this.listener = listener;
        inProgress = true;

        if (this.listener != null) {
            this.listener.onDeleteStarted();
        }

        String userId = userSession.getUserId();
        String authHeader = "Bearer " + userSession.getAccessToken();
        final String adId = ad.getFullId();

        String json = JsonBuilder.buildAdRemovalRequest(adId, userId, reason);
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), json);
        Call<UpdatedAd> call = pigeonApi.updateAd(authHeader, userId, adId, body);
        call.enqueue(new Callback<UpdatedAd>() {
            @Override
            public void onResponse(Call<UpdatedAd> call, Response<UpdatedAd> response) {
                DeleteAdListener l = DeleteAdInteractorImpl.this.listener;

                if (response.raw().isSuccessful()) {

                    // Once listing is updated, delete ad:
                    String userId = userSession.getUserId();
                    String authHeader = "Bearer " + userSession.getAccessToken();
                    // The delete targets the id returned in the update response rather than the id
                    // sent. A successful update must therefore return a body carrying updatedAdId.
                    String adId = response.body().updatedAdId;

                    Call<ResponseBody> deleteCall = pigeonApi.deleteAd(authHeader, userId, adId);
                    deleteCall.enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            // The listener is reread in each callback, so a clear between the two
                            // requests silences the final report.
                            DeleteAdListener l = DeleteAdInteractorImpl.this.listener;
                            if (response.raw().isSuccessful()) {
                                if (l != null) {
                                    l.onDeleteSuccess();
                                }
                            } else {
                                if (l != null) {
                                    errorResponseFactory.createFromResponse(response);
                                    l.onDeleteFailure();
                                }
                            }
                            inProgress = false;
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            if (DeleteAdInteractorImpl.this.listener != null) {
                                DeleteAdListener l = DeleteAdInteractorImpl.this.listener;
                                errorResponseFactory.createFromFailure();
                                l.onDeleteFailure();
                            }
                            inProgress = false;
                        }
                    });
                } else {
                    if (l != null) {
                        errorResponseFactory.createFromResponse(response);
                        l.onDeleteFailure();
                    }
                    // Clearing here ends the chain when the update step fails. On success the flag
                    // stays set until the delete responds.
                    inProgress = false;
                }

            }

            @Override
            public void onFailure(Call<UpdatedAd> call, Throwable t) {
                if (DeleteAdInteractorImpl.this.listener != null) {
                    DeleteAdListener l = DeleteAdInteractorImpl.this.listener;
                    errorResponseFactory.createFromFailure();
                    l.onDeleteFailure();
                }
                inProgress = false;
            }
        });

    }

    @Override
    public final void clear() {
        listener = null;
    }
}
