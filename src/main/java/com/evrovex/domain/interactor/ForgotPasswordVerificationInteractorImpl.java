/*
 * Checks the recovery code locally and, if it passes, posts the phone number and code to the
 * recovery verification endpoint. The accepted account comes back through onVerificationAccepted,
 * and any HTTP or network failure through onVerificationError. Only the code is validated here, so
 * the phone number goes to the JSON builder unchecked. cancel() clears the listener so late
 * responses are dropped, while inProgress spans from the start of the request to either callback.
 */
package com.evrovex.domain.interactor;

import com.evrovex.api.PigeonApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.api.model.RecoverAccount;
import com.evrovex.api.util.JsonBuilder;
import com.evrovex.domain.listener.ForgotPasswordVerificationListener;
import com.evrovex.util.validator.Validator;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the phone number with its recovery code; an accepted code answers with the account id and
 * the token the new password is set with.
 */
public class ForgotPasswordVerificationInteractorImpl extends BaseInteractorImpl implements ForgotPasswordVerificationInteractor {

    private Validator<String> codeValidator;
    private PigeonApi pigeonApi;
    private ErrorResponseFactory errorResponseFactory;
    private ForgotPasswordVerificationListener listener;

    public ForgotPasswordVerificationInteractorImpl(Validator<String> codeValidator, PigeonApi pigeonApi,
                                                    ErrorResponseFactory errorResponseFactory) {
        this.codeValidator = codeValidator;
        this.pigeonApi = pigeonApi;
        this.errorResponseFactory = errorResponseFactory;
    }

    @Override
    public final void verify(ForgotPasswordVerificationListener listener, String phoneNumber, String code) {
        // Must be non-null, since onCodeInvalid and onVerificationStarted are called unchecked.
        this.listener = listener;

        if (!codeValidator.validate(code)) {
            listener.onCodeInvalid();
            return;
        }

        listener.onVerificationStarted();
        inProgress = true;

        String json = JsonBuilder.buildOtpUserRequest(phoneNumber, code);
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), json);
        pigeonApi.verifyRecoveryCode(body).enqueue(new Callback<RecoverAccount>() {
            @Override
            public final void onResponse(Call<RecoverAccount> call, Response<RecoverAccount> response) {
                // Taken once so that the null check and the call use the same reference.
                ForgotPasswordVerificationListener l = ForgotPasswordVerificationInteractorImpl.this.listener;
                // Any 2xx status counts as accepted; for example, a 400 reply goes to
                // onVerificationError with the error parsed from the response.
                if (response.raw().isSuccessful()) {
                    if (l != null) {
                        l.onVerificationAccepted(response.body());
                    }
                } else if (l != null) {
                    l.onVerificationError(errorResponseFactory.createFromResponse(response));
                }
                inProgress = false;
            }

            @Override
            public final void onFailure(Call<RecoverAccount> call, Throwable t) {
                if (ForgotPasswordVerificationInteractorImpl.this.listener != null) {
                    ForgotPasswordVerificationInteractorImpl.this.listener.onVerificationError(errorResponseFactory.createFromFailure());
                }
                // Cleared even if no listener is attached any more.
                inProgress = false;
            }
        });
    }

    @Override
    public final void cancel() {
        listener = null;
    }
}
