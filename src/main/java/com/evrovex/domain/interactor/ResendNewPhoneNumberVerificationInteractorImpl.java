/*
 * Submits a new phone number for the signed-in user through PigeonApi's updateAccount, with a
 * Bearer token and the user id from UserSession and a JSON body from buildAccountPhoneRequest. The
 * listener gets onResendStarted synchronously, then onResendSuccess or onResendError. Callbacks
 * read the listener field when they run, so clearListener() stops pending delivery. inProgress
 * covers the span from the call until either callback.
 */
package com.evrovex.domain.interactor;

import com.evrovex.api.PigeonApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.api.util.JsonBuilder;
import com.evrovex.data.UserSession;
import com.evrovex.domain.listener.ResendNewPhoneVerificationListener;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResendNewPhoneNumberVerificationInteractorImpl extends BaseInteractorImpl
        implements ResendNewPhoneNumberVerificationInteractor {

    private PigeonApi api;
    private UserSession session;
    private ResendNewPhoneVerificationListener listener;
    private ErrorResponseFactory errorFactory;

    public ResendNewPhoneNumberVerificationInteractorImpl(PigeonApi api, UserSession session, ErrorResponseFactory errorFactory) {
        this.api = api;
        this.session = session;
        this.errorFactory = errorFactory;
    }

    @Override
    public final void resendNewPhoneVerification(ResendNewPhoneVerificationListener listener, String phone) {
        this.listener = listener;
        inProgress = true;
        // The listener must be non-null here, because onResendStarted is called on it directly,
        // while the callbacks below tolerate a cleared listener.
        this.listener.onResendStarted();

        String userId = session.getUserId();
        String accessToken = "Bearer " + session.getAccessToken();
        // Only the user id and the new phone go into the body, and the endpoint is the general
        // account update rather than a dedicated resend call.
        String json = JsonBuilder.buildAccountPhoneRequest(userId, phone);
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), json);

        api.updateAccount(accessToken, userId, requestBody).enqueue(new Callback<ResponseBody>() {
            @Override
            public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ResendNewPhoneVerificationListener listener = ResendNewPhoneNumberVerificationInteractorImpl.this.listener;
                if (response.raw().isSuccessful()) {
                    if (listener != null) listener.onResendSuccess();
                } else {
                    if (listener != null)
                        listener.onResendError(errorFactory.createFromResponse(response));
                }
                inProgress = false;
            }

            @Override
            public final void onFailure(Call<ResponseBody> call, Throwable throwable) {
                // createFromFailure takes no argument, so the throwable is not carried into the
                // reported error.
                if (listener != null) listener.onResendError(errorFactory.createFromFailure());
                inProgress = false;
            }
        });
    }

    @Override
    public final void clearListener() {
        listener = null;
    }
}
