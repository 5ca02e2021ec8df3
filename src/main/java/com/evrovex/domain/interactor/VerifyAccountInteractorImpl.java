/*
 * Sends the account's verification code to the PigeonApi account update endpoint. verifyAccount()
 * checks the code locally first. It then builds a JSON body from the session's user id and the
 * code and enqueues an authorised update. The callback reads the listener stored on this object,
 * marks the session logged in on an accepted reply, and clears the inherited inProgress flag on
 * every outcome.
 */
package com.evrovex.domain.interactor;

import com.evrovex.api.PigeonApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.api.util.JsonBuilder;
import com.evrovex.data.UserSession;
import com.evrovex.domain.listener.VerifyAccountListener;
import com.evrovex.util.validator.Validator;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Marks the new session account verified with the SMS code; once verified the session is saved,
 * which tells its listeners of the login.
 */
public class VerifyAccountInteractorImpl extends BaseInteractorImpl implements VerifyAccountInteractor {

    private Validator<String> codeValidator;
    private PigeonApi pigeonApi;
    private UserSession session;
    private ErrorResponseFactory errorResponseFactory;
    private VerifyAccountListener listener;

    public VerifyAccountInteractorImpl(Validator<String> codeValidator, PigeonApi pigeonApi, UserSession session,
                                       ErrorResponseFactory errorResponseFactory) {
        this.codeValidator = codeValidator;
        this.pigeonApi = pigeonApi;
        this.session = session;
        this.errorResponseFactory = errorResponseFactory;
    }

    @Override
    public final void verifyAccount(VerifyAccountListener listener, String verificationCode) {
        // Stored before validation, so even a rejected code replaces any earlier listener; the
        // listener itself must be non-null because it is called below without a check.
        this.listener = listener;

        // An invalid code ends here, with no request sent and no change to inProgress.
        if (!codeValidator.validate(verificationCode)) {
            listener.onVerificationCodeInvalid();
            return;
        }

        listener.onVerifyStarted();
        inProgress = true;

        String userId = session.getUserId();
        // The token is sent in the Bearer scheme: a token abc becomes the header value Bearer abc.
        String accessToken = "Bearer " + session.getAccessToken();
        String json = JsonBuilder.buildVerifiedAccountRequest(userId, verificationCode);
        // The JSON text is sent with a text/plain media type, not application/json.
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), json);
        pigeonApi.updateAccount(accessToken, userId, body).enqueue(new Callback<ResponseBody>() {
            @Override
            public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                VerifyAccountListener l = VerifyAccountInteractorImpl.this.listener;
                if (response.raw().isSuccessful()) {
                    // Runs before, and regardless of, the listener check, so the session is
                    // notified even if clearListener() was called while the request ran.
                    session.notifyLoggedIn();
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
                if (VerifyAccountInteractorImpl.this.listener != null) {
                    VerifyAccountInteractorImpl.this.listener.onVerifyError(errorResponseFactory.createFromFailure());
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
