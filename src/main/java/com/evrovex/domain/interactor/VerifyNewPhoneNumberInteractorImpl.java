/*
 * Confirms a phone number change by sending the entered code to PigeonApi's account update
 * endpoint. verifyNewPhoneNumber() validates the code locally. It then sends a JSON body built
 * from the session's user id and the code, with a Bearer header. On an accepted reply, the
 * callback writes the new number into the session's login phone and its cached account info before
 * telling the listener. The inherited inProgress flag is raised only once a request is sent, and
 * is lowered on every reply or failure.
 */
package com.evrovex.domain.interactor;

import com.evrovex.api.PigeonApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.api.model.AccountInfo;
import com.evrovex.api.util.JsonBuilder;
import com.evrovex.data.UserSession;
import com.evrovex.domain.listener.VerifyNewPhoneNumberListener;
import com.evrovex.util.validator.Validator;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the code for the new phone number; once accepted, the session logs in with the new number.
 */
public class VerifyNewPhoneNumberInteractorImpl extends BaseInteractorImpl implements VerifyNewPhoneNumberInteractor {

    private Validator<String> codeValidator;
    private PigeonApi pigeonApi;
    private UserSession session;
    private ErrorResponseFactory errorResponseFactory;
    private VerifyNewPhoneNumberListener listener;

    public VerifyNewPhoneNumberInteractorImpl(Validator<String> codeValidator, PigeonApi pigeonApi, UserSession session,
                                              ErrorResponseFactory errorResponseFactory) {
        this.codeValidator = codeValidator;
        this.pigeonApi = pigeonApi;
        this.session = session;
        this.errorResponseFactory = errorResponseFactory;
    }

    /**
     * newPhone is final so the callback can use it; the request itself carries only the user id
     * and the code, not the number.
     */
    @Override
    public final void verifyNewPhoneNumber(VerifyNewPhoneNumberListener listener, final String newPhone,
                                           String verificationCode) {
        this.listener = listener;

        // On an invalid code, showCodeError() is the only call made and nothing is sent; the
        // listener must be non-null here.
        if (!codeValidator.validate(verificationCode)) {
            listener.showCodeError();
            return;
        }

        listener.onVerifyStarted();
        inProgress = true;

        String userId = session.getUserId();
        String accessToken = "Bearer " + session.getAccessToken();
        String json = JsonBuilder.buildVerifiedOtpRequest(userId, verificationCode);
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), json);
        pigeonApi.updateAccount(accessToken, userId, body).enqueue(new Callback<ResponseBody>() {
            @Override
            public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                VerifyNewPhoneNumberListener l = VerifyNewPhoneNumberInteractorImpl.this.listener;
                if (response.raw().isSuccessful()) {
                    session.setLoginPhone(newPhone);
                    // The cached account info is changed in place and stored back; when none is
                    // cached, only the login phone changes.
                    AccountInfo accountInfo = session.getAccountInfo();
                    if (accountInfo != null) {
                        accountInfo.setOwnerPhone(newPhone);
                        session.setAccountInfo(accountInfo);
                    }
                    // The session updates above run even when the listener was cleared meanwhile;
                    // only the success notice is skipped.
                    if (l != null) {
                        l.onVerifySuccess();
                    }
                } else if (l != null) {
                    l.onVerifyError(errorResponseFactory.createFromResponse(response));
                }
                inProgress = false;
            }

            @Override
            public final void onFailure(Call<ResponseBody> call, Throwable t) {
                if (VerifyNewPhoneNumberInteractorImpl.this.listener != null) {
                    VerifyNewPhoneNumberInteractorImpl.this.listener.onVerifyError(errorResponseFactory.createFromFailure());
                }
                inProgress = false;
            }
        });
    }

    @Override
    public final void clearListener() {
        listener = null;
    }
}
