/*
 * Carries out an ad renewal choice through PigeonApi, authorizing each request with a Bearer token
 * and the user id from UserSession, and picks one of two request paths by the RenewOption. The
 * RenewAdListener hears onRenewLoading first, then onAdUpdated or onRenewFailed. Each callback
 * reads the listener field when it runs, so clearListener() silences pending results. inProgress
 * is raised once and stays true until the last request of the chosen path ends.
 */
package com.evrovex.domain.interactor;

import com.evrovex.api.PigeonApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.api.model.Ad;
import com.evrovex.api.model.RenewOption;
import com.evrovex.api.model.UpdatedAd;
import com.evrovex.api.util.JsonBuilder;
import com.evrovex.data.UserSession;
import com.evrovex.domain.listener.RenewAdListener;
import com.evrovex.util.DateUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RenewAdInteractorImpl extends BaseInteractorImpl implements RenewAdInteractor {

    PigeonApi api;
    ErrorResponseFactory errorFactory;
    UserSession session;
    RenewAdListener listener;

    public RenewAdInteractorImpl(PigeonApi api, ErrorResponseFactory errorFactory, UserSession session) {
        this.api = api;
        this.errorFactory = errorFactory;
        this.session = session;
    }

    @Override
    public final void renewAd(final RenewAdListener listener, final Ad ad, RenewOption renewOption) {
        this.listener = listener;
        inProgress = true;
        // Called before the request is enqueued, so it comes before this call's onAdUpdated or
        // onRenewFailed.
        if (this.listener != null) this.listener.onRenewLoading();

        // Reason 1 updates the ad's expiration; any other reason updates the ad and then deletes it
        if (renewOption.getReasonId() == 1) {
            String userId = session.getUserId();
            String accessToken = "Bearer " + session.getAccessToken();
            String adId = ad.getFullId();
            // The expiration value comes from DateUtil.getDateAfterThirtyDays, formatted by
            // DateUtil.formatDate, and goes into the JSON together with the ad and user ids.
            String json = JsonBuilder.buildAdExpirationRequest(adId, userId, DateUtil.formatDate(DateUtil.getDateAfterThirtyDays()));
            RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), json);
            api.updateAd(accessToken, userId, adId, requestBody).enqueue(new Callback<UpdatedAd>() {
                @Override
                public final void onResponse(Call<UpdatedAd> call, Response<UpdatedAd> response) {
                    // Read at response time, so a cleared listener gets nothing and a listener set
                    // by a later renewAd call gets this result.
                    RenewAdListener listener = RenewAdInteractorImpl.this.listener;
                    if (response.raw().isSuccessful()) {
                        if (listener != null) listener.onAdUpdated(response.body());
                    } else {
                        if (listener != null) {
                            // The built error is not passed on, so onRenewFailed carries no
                            // detail.
                            errorFactory.createFromResponse(response);
                            listener.onRenewFailed();
                        }
                    }
                    inProgress = false;
                }

                // Reached on transport failures such as no connection; HTTP error statuses arrive
                // in onResponse instead.
                @Override
                public final void onFailure(Call<UpdatedAd> call, Throwable throwable) {
                    if (RenewAdInteractorImpl.this.listener != null) {
                        RenewAdListener listener = RenewAdInteractorImpl.this.listener;
                        errorFactory.createFromFailure();
                        listener.onRenewFailed();
                    }
                    inProgress = false;
                }
            });
        } else {
            // On this path the option's name, not its id, goes into the request as the reason.
            String reason = renewOption.getName();
            String userId = session.getUserId();
            String accessToken = "Bearer " + session.getAccessToken();
            String adId = ad.getFullId();
            String json = JsonBuilder.buildAdDeleteRequest(adId, userId, reason);
            RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), json);
            api.updateAd(accessToken, userId, adId, requestBody).enqueue(new Callback<UpdatedAd>() {
                @Override
                public final void onResponse(Call<UpdatedAd> call, Response<UpdatedAd> response) {
                    RenewAdListener listener = RenewAdInteractorImpl.this.listener;
                    if (response.raw().isSuccessful()) {
                        // Session values are read again when the update answers, so a token change
                        // in between applies to the delete.
                        String userId = session.getUserId();
                        String accessToken = "Bearer " + session.getAccessToken();
                        // The delete targets updatedAdId from the update response rather than the
                        // original ad.getFullId().
                        String adId = response.body().updatedAdId;

                        api.deleteAd(accessToken, userId, adId).enqueue(new Callback<ResponseBody>() {
                            @Override
                            public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                RenewAdListener listener = RenewAdInteractorImpl.this.listener;
                                if (response.raw().isSuccessful()) {
                                    // The delete returns no ad, so success arrives as
                                    // onAdUpdated(null). The expiration path instead passes the
                                    // server's UpdatedAd, so listeners must accept null.
                                    if (listener != null) listener.onAdUpdated(null);
                                } else {
                                    if (listener != null) {
                                        errorFactory.createFromResponse(response);
                                        listener.onRenewFailed();
                                    }
                                }
                                // On this path inProgress drops only here or in the delete's
                                // onFailure, so it covers both requests.
                                inProgress = false;
                            }

                            @Override
                            public final void onFailure(Call<ResponseBody> call, Throwable throwable) {
                                if (RenewAdInteractorImpl.this.listener != null) {
                                    RenewAdListener listener = RenewAdInteractorImpl.this.listener;
                                    errorFactory.createFromFailure();
                                    listener.onRenewFailed();
                                }
                                inProgress = false;
                            }
                        });
                    } else {
                        if (listener != null) {
                            errorFactory.createFromResponse(response);
                            listener.onRenewFailed();
                        }
                        // A failed update ends the sequence without attempting the delete, so
                        // inProgress is lowered here.
                        inProgress = false;
                    }
                }

                @Override
                public final void onFailure(Call<UpdatedAd> call, Throwable throwable) {
                    if (RenewAdInteractorImpl.this.listener != null) {
                        RenewAdListener listener = RenewAdInteractorImpl.this.listener;
                        errorFactory.createFromFailure();
                        listener.onRenewFailed();
                    }
                    inProgress = false;
                }
            });
        }
    }

    @Override
    public final void clearListener() {
        // Pending callbacks still run and lower inProgress, but they find a null listener and
        // notify no one.
        listener = null;
    }
}
