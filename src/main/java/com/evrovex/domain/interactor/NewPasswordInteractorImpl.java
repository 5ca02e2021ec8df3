/*
 * Validates a new password and its confirmation, then submits it for an account. Each check
 * reports its own listener message. Length is checked only on non-empty fields, and the two values
 * must match. If any check fails, no request is sent. Otherwise a JSON body with the account id
 * and password is posted with a Bearer token, and the listener gets onSuccess or onError while
 * inProgress spans the request.
 */
package com.evrovex.domain.interactor;

import com.evrovex.api.PigeonApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.api.util.JsonBuilder;
import com.evrovex.domain.listener.NewPasswordSettingListener;
import com.evrovex.util.validator.PasswordValidator;
import com.evrovex.util.validator.Validator;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewPasswordInteractorImpl extends BaseInteractorImpl implements NewPasswordInteractor {

    private PasswordValidator passwordValidator;
    private NewPasswordSettingListener listener;

    private PigeonApi pigeonApi;
    private ErrorResponseFactory errorResponseFactory;

    public NewPasswordInteractorImpl(Validator<String> passwordValidator,
                                     PigeonApi pigeonApi,
                                     ErrorResponseFactory errorResponseFactory) {
        super();
        // Requires a PasswordValidator instance; any other Validator makes this cast throw when
        // the object is built.
        this.passwordValidator = (PasswordValidator) passwordValidator;
        this.pigeonApi = pigeonApi;
        this.errorResponseFactory = errorResponseFactory;
    }

    @Override
    public final void changePassword(NewPasswordSettingListener listener, final String accountId,
                                     String accessToken, String password, String confirmPassword) {

        // Validation uses this field without a null check, so the listener must be non-null.
        this.listener = listener;

        // assume good
        boolean hasErrors = false;

        // Emptiness uses the static helper, so both fields are checked independently and both can
        // be reported.
        if (!PasswordValidator.isNotEmpty(password)) {
            this.listener.onNewPasswordEmpty();
            hasErrors = true;
        }

        if (!PasswordValidator.isNotEmpty(confirmPassword)) {
            this.listener.onConfirmPasswordEmpty();
            hasErrors = true;
        }

        // Skipped for empty input, so an empty field gets only the empty message, not an invalid
        // one as well.
        if (PasswordValidator.isNotEmpty(password) && !passwordValidator.hasMinLength(password)) {
            this.listener.onNewPasswordInvalid();
            hasErrors = true;
        }

        if (PasswordValidator.isNotEmpty(confirmPassword) && !passwordValidator.hasMinLength(confirmPassword)) {
            this.listener.onConfirmPasswordInvalid();
            hasErrors = true;
        }

        // Runs regardless of the earlier checks; for example, a valid password with a different
        // non-empty confirmation raises onPasswordsMismatch alone and sends nothing.
        if (!PasswordValidator.isEqual(password, confirmPassword)) {
            this.listener.onPasswordsMismatch();
            hasErrors = true;
        }

        if (!hasErrors) {
            if (!hasErrors) {
                // The body carries the account id and new password; the access token goes in the
                // header instead.
                final String json = JsonBuilder.buildResetPasswordRequest(accountId, password);
                // The JSON string is sent with a text/plain media type rather than
                // application/json.
                final RequestBody dBody = RequestBody.create(MediaType.parse("text/plain"), json);

                // Set only once validation has passed, so rejected input leaves the flag as it
                // was.
                this.inProgress = true;

                // notify listener
                listener.onSubmitStarted();

                // The raw token gets the Bearer prefix here; callers pass it without one.
                pigeonApi.setNewPassword("Bearer " + accessToken, accountId, dBody)
                        .enqueue(new Callback<ResponseBody>() {
                            // Any 2xx status counts as success; the response body is not read.
                            @Override
                            public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> loginResponse) {

                                // Capture listener into a stable variable during callback execution
                                final NewPasswordSettingListener l = NewPasswordInteractorImpl.this.listener;

                                if (loginResponse.raw().isSuccessful()) {

                                    if (l != null) {
                                        l.onSuccess();
                                    }

                                } else {
                                    if (l != null) {
                                        // The error is built from the full response so its status
                                        // and body are available to the listener.
                                        l.onError(errorResponseFactory.createFromResponse(loginResponse));
                                    }
                                }

                                inProgress = false;
                            }

                            @Override
                            public final void onFailure(Call<ResponseBody> call, Throwable t) {
                                // notify on failure
                                if (NewPasswordInteractorImpl.this.listener != null) {
                                    // The Throwable is dropped; the listener gets the factory's
                                    // generic failure error.
                                    NewPasswordInteractorImpl.this.listener.onError(errorResponseFactory.createFromFailure());
                                }

                                inProgress = false;
                            }
                        });

            }
        }
    }

    @Override
    public final void detachListener() {
        // The request keeps running; its callbacks then skip notifying but still clear inProgress.
        this.listener = null;
    }
}
