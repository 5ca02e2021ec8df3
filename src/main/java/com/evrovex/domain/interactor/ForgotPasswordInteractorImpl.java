/*
 * Validates a phone number and, if it passes, posts a phone lookup to the recovery endpoint. The
 * returned account goes to the listener, and an HTTP or network failure is turned into an error
 * for it. The listener is read from the field at completion, so cancel() silences a pending lookup
 * without stopping it. inProgress stays raised from the start of the request until either callback
 * runs.
 */
package com.evrovex.domain.interactor;

import com.evrovex.api.PigeonApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.api.model.RecoverAccount;
import com.evrovex.api.util.JsonBuilder;
import com.evrovex.domain.listener.ForgotPasswordListener;
import com.evrovex.util.validator.Validator;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Looks the phone number up; the server then sends the recovery code to it and answers with the
 * account being recovered.
 */
public class ForgotPasswordInteractorImpl extends BaseInteractorImpl implements ForgotPasswordInteractor {

    private Validator<String> phoneValidator;
    private PigeonApi pigeonApi;
    private ErrorResponseFactory errorResponseFactory;
    private ForgotPasswordListener listener;

    public ForgotPasswordInteractorImpl(Validator<String> phoneValidator, PigeonApi pigeonApi,
                                        ErrorResponseFactory errorResponseFactory) {
        this.phoneValidator = phoneValidator;
        this.pigeonApi = pigeonApi;
        this.errorResponseFactory = errorResponseFactory;
    }

    @Override
    public final void sendRecoverCode(ForgotPasswordListener listener, String phoneNumber) {
        // Must be non-null, because the invalid and started callbacks are called without a check.
        this.listener = listener;

        if (!phoneValidator.validate(phoneNumber)) {
            listener.onPhoneNumberInvalid();
            return;
        }

        listener.onSendStarted();
        inProgress = true;

        String json = JsonBuilder.buildUserPhoneLookupRequest(phoneNumber);
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), json);
        pigeonApi.recoverAccount(body).enqueue(new Callback<RecoverAccount>() {
            @Override
            public final void onResponse(Call<RecoverAccount> call, Response<RecoverAccount> response) {
                ForgotPasswordListener l = ForgotPasswordInteractorImpl.this.listener;
                if (response.raw().isSuccessful()) {
                    if (l != null) {
                        // response.body() may be null on a success with no content, such as HTTP
                        // 204, and is passed on as is.
                        l.onSendSuccess(response.body());
                    }
                } else if (l != null) {
                    l.onSendFailure(errorResponseFactory.createFromResponse(response));
                }
                // Lowered after notifying, in both branches, even when the listener was cancelled.
                inProgress = false;
            }

            @Override
            public final void onFailure(Call<RecoverAccount> call, Throwable t) {
                if (ForgotPasswordInteractorImpl.this.listener != null) {
                    ForgotPasswordInteractorImpl.this.listener.onSendFailure(errorResponseFactory.createFromFailure());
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
