/*
 * Asks PigeonApi to resend a verification code for the phone number already stored in UserSession,
 * authorizing with a Bearer token and the session's user id. The caller supplies no number: the
 * body from buildAccountPhoneUpdateRequest uses session.getPhoneNumber(). The listener hears
 * onResendStarted, then onResendSuccess or onResendError. The listener field is read when each
 * callback runs, so clearListener() silences pending results.
 */
package com.evrovex.domain.interactor;

import com.evrovex.api.PigeonApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.api.util.JsonBuilder;
import com.evrovex.data.UserSession;
import com.evrovex.domain.listener.SendVerificationCodeListener;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendVerificationCodeInteractorImpl extends BaseInteractorImpl implements
        SendVerificationCodeInteractor {

    private PigeonApi api;
    private UserSession session;
    private SendVerificationCodeListener listener;
    private ErrorResponseFactory errorFactory;

    public SendVerificationCodeInteractorImpl(PigeonApi api, UserSession session, ErrorResponseFactory errorFactory) {
        this.api = api;
        this.session = session;
        this.errorFactory = errorFactory;
    }


    @Override
    public final void sendVerificationCode(SendVerificationCodeListener listener) {
        this.listener = listener;
        String userId = session.getUserId();
        String accessToken = "Bearer " + session.getAccessToken();
        // The request is built before onResendStarted fires, so session values are read once, at
        // call time, not when the response arrives.
        String json = JsonBuilder.buildAccountPhoneUpdateRequest(userId, session.getPhoneNumber());
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), json);
        // A null listener is accepted: the request still goes out and its result is simply not
        // delivered.
        if (this.listener != null) this.listener.onResendStarted();
        inProgress = true;
        api.resendVerificationCode(accessToken, userId, requestBody)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.raw().isSuccessful()) {
                            if (SendVerificationCodeInteractorImpl.this.listener != null)
                                SendVerificationCodeInteractorImpl.this.listener.onResendSuccess();
                        } else {
                            if (SendVerificationCodeInteractorImpl.this.listener != null)
                                SendVerificationCodeInteractorImpl.this.listener.onResendError(errorFactory.createFromResponse(response));
                        }
                        inProgress = false;
                    }

                    @Override
                    public final void onFailure(Call<ResponseBody> call, Throwable throwable) {
                        // Transport failures get a generic error from createFromFailure because no
                        // response exists to parse.
                        if (SendVerificationCodeInteractorImpl.this.listener != null)
                            SendVerificationCodeInteractorImpl.this.listener.onResendError(errorFactory.createFromFailure());
                        inProgress = false;
                    }

                });
    }

    @Override
    public final void clearListener() {
        listener = null;
    }
}
