/*
 * Validates the current and new phone numbers and reports every failing field to the listener.
 * Only when all checks pass does it send an account update, carrying the user id and the new
 * number and authorised with the session's bearer token. The result goes to whichever listener the
 * field holds when the response arrives, so clear() silences a pending request without stopping
 * it. The inherited inProgress flag is raised as the request starts and lowered in every callback
 * branch.
 */
package com.evrovex.domain.interactor;

import android.text.TextUtils;

import com.evrovex.api.PigeonApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.api.util.JsonBuilder;
import com.evrovex.data.UserSession;
import com.evrovex.domain.listener.EditPhoneNumberListener;
import com.evrovex.util.validator.Validator;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Puts a new phone number on the session account; the server sends a code to it, which the
 * verify-new-phone screen then confirms. The caller passes the current number, then the new one.
 */
public class EditPhoneNumberInteractorImpl extends BaseInteractorImpl implements EditPhoneNumberInteractor {

    private Validator<String> phoneValidator;
    private PigeonApi pigeonApi;
    private ErrorResponseFactory errorResponseFactory;
    private UserSession session;
    private EditPhoneNumberListener listener;

    public EditPhoneNumberInteractorImpl(Validator<String> phoneValidator, PigeonApi pigeonApi,
                                         ErrorResponseFactory errorResponseFactory, UserSession session) {
        this.phoneValidator = phoneValidator;
        this.pigeonApi = pigeonApi;
        this.errorResponseFactory = errorResponseFactory;
        this.session = session;
    }

    @Override
    public final void editPhoneNumber(EditPhoneNumberListener listener, String currentPhoneNumber,
                                      final String newPhoneNumber) {
        // The listener must be non-null, because the validation branches below call it without a
        // check.
        this.listener = listener;
        // Every failing field is reported before deciding whether to submit
        boolean invalid = false;

        // An empty current number gets its own error, and only a non-empty one is checked for
        // format, so at most one of the two current-number callbacks fires.
        if (TextUtils.isEmpty(currentPhoneNumber)) {
            listener.onCurrentNumberError();
            invalid = true;
        } else if (!phoneValidator.validate(currentPhoneNumber)) {
            listener.onCurrentNumberInvalid();
            invalid = true;
        }

        // The new number has no separate emptiness check; the validator alone decides.
        if (!phoneValidator.validate(newPhoneNumber)) {
            listener.onNewNumberError();
            invalid = true;
        }

        if (invalid) {
            return;
        }

        listener.onLoading();
        inProgress = true;

        // Only the new number goes into the request; the current number is validated but never
        // sent.
        String userId = session.getUserId();
        String accessToken = "Bearer " + session.getAccessToken();
        String json = JsonBuilder.buildAccountPhoneUpdateRequest(userId, newPhoneNumber);
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), json);
        pigeonApi.updateAccount(accessToken, userId, body).enqueue(new Callback<ResponseBody>() {
            @Override
            public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Read once so that the null check and the call see the same reference.
                EditPhoneNumberListener l = EditPhoneNumberInteractorImpl.this.listener;
                // isSuccessful covers HTTP 200 to 299. For example, a 204 counts as success, while
                // a 409 goes to onError with the error parsed from the response.
                if (response.raw().isSuccessful()) {
                    if (l != null) {
                        l.onSuccess(newPhoneNumber);
                    }
                } else if (l != null) {
                    l.onError(errorResponseFactory.createFromResponse(response));
                }
                inProgress = false;
            }

            @Override
            public final void onFailure(Call<ResponseBody> call, Throwable t) {
                if (EditPhoneNumberInteractorImpl.this.listener != null) {
                    EditPhoneNumberInteractorImpl.this.listener.onError(errorResponseFactory.createFromFailure());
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
