/*
 * Changes the user's password. It checks three entered fields locally, confirms the new password
 * matches its confirmation, then sends the current and new passwords to the server. On success the
 * new password is written to the session, so later local checks against the stored password, such
 * as the one before account deletion, use it. All field errors are reported before returning. The
 * mismatch check runs only when every field passed.
 */
package com.evrovex.domain.interactor;

import com.evrovex.api.PigeonApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.api.util.JsonBuilder;
import com.evrovex.data.UserSession;
import com.evrovex.domain.listener.EditPasswordListener;
import com.evrovex.util.validator.Comparator;
import com.evrovex.util.validator.PasswordValidator;
import com.evrovex.util.validator.Validator;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditPasswordInteractorImpl extends BaseInteractorImpl implements EditPasswordInteractor {

    /**
     * Held as the concrete PasswordValidator so hasMinLength can be called. The constructor casts
     * its Validator argument, so passing any other Validator type throws ClassCastException.
     */
    private PasswordValidator passwordValidator;
    private Comparator<String> comparator;
    private EditPasswordListener listener;
    private ErrorResponseFactory errorResponseFactory;
    private PigeonApi pigeonApi;
    private UserSession userSession;

    public EditPasswordInteractorImpl(Validator<String> passwordValidator, Comparator<String> comparator,
                                      PigeonApi pigeonApi, ErrorResponseFactory errorResponseFactory,
                                      UserSession userSession) {
        this.passwordValidator = (PasswordValidator) passwordValidator;
        this.comparator = comparator;
        this.pigeonApi = pigeonApi;
        this.errorResponseFactory = errorResponseFactory;
        this.userSession = userSession;
    }

    @Override
    public final void editPassword(EditPasswordListener listener, String currentPassword,
            final String newPassword, String passwordConfirmation) {
        this.listener = listener;
        boolean isValid = true;

        // Each field goes through the same pair of checks: empty, then too short. The non-empty
        // guard on the second check keeps them exclusive, so each field triggers at most one error
        // callback. For example, an empty current password and a new password below the minimum
        // length give onCurrentPasswordError and onNewPasswordError.
        if (!PasswordValidator.isNotEmpty(currentPassword)) {
            this.listener.onCurrentPasswordError();
            isValid = false;
        }

        if (PasswordValidator.isNotEmpty(currentPassword) && !passwordValidator.hasMinLength(currentPassword)) {
            this.listener.onCurrentPasswordError();
            isValid = false;
        }

        if (!PasswordValidator.isNotEmpty(newPassword)) {
            this.listener.onNewPasswordError();
            isValid = false;
        }

        if (PasswordValidator.isNotEmpty(newPassword) && !passwordValidator.hasMinLength(newPassword)) {
            this.listener.onNewPasswordError();
            isValid = false;
        }

        if (!PasswordValidator.isNotEmpty(passwordConfirmation)) {
            this.listener.onConfirmPasswordError();
            isValid = false;
        }

        if (PasswordValidator.isNotEmpty(passwordConfirmation) && !passwordValidator.hasMinLength(passwordConfirmation)) {
            this.listener.onConfirmPasswordError();
            isValid = false;
        }

        // Mismatch is checked only after every field passes, so an empty confirmation reports a
        // field error rather than onPasswordsMismatch.
        if (isValid) {

            if (!comparator.compare(newPassword, passwordConfirmation)) {
                this.listener.onPasswordsMismatch();
                isValid = false;
            }

            if (isValid) {
                // The busy flag and start notice come before the request is built. The request
                // carries the user id and both the current and new passwords.
                this.inProgress = true;
                listener.onChangeStarted();

                final String userId = userSession.getUserId();
                String authHeader = "Bearer " + userSession.getAccessToken();
                String json = JsonBuilder.buildChangePasswordRequest(userId, currentPassword, newPassword);
                RequestBody body = RequestBody.create(MediaType.parse("text/plain"), json);

                Call<ResponseBody> call = pigeonApi.editPassword(authHeader, userId, body);
                call.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> r) {
                        final EditPasswordListener l = EditPasswordInteractorImpl.this.listener;
                        if (r.raw().isSuccessful()) {
                            // Stored only after a successful response, and even when no listener
                            // is attached, so the session keeps the password the server accepted.
                            userSession.setPassword(newPassword);
                            if (l != null) {
                                l.onChangeSuccess();
                            }
                        } else {
                            if (l != null) {
                                l.onError(errorResponseFactory.createFromResponse(r));
                            }
                        }
                        inProgress = false;
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        if (EditPasswordInteractorImpl.this.listener != null) {
                            EditPasswordInteractorImpl.this.listener.onError(errorResponseFactory.createFromFailure());
                        }
                        inProgress = false;
                    }
                });
            }
        }
    }

    /**
     * Only detaches the listener. The pending request still updates the session on success.
     */
    @Override
    public final void clear() {
        listener = null;
    }
}
