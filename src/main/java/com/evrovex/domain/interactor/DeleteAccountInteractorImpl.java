/*
 * Deletes the signed-in user's account after two password checks. The entered text must first pass
 * the validator and then match the password stored in the session. Both failures report
 * onPasswordInvalid, and the delete request is sent only after both pass. On success the local
 * session is cleared before the listener is told.
 */
package com.evrovex.domain.interactor;

import com.evrovex.api.PigeonApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.data.UserSession;
import com.evrovex.domain.listener.DeleteAccountListener;
import com.evrovex.util.validator.Validator;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeleteAccountInteractorImpl extends BaseInteractorImpl implements DeleteAccountInteractor {

    private DeleteAccountListener listener;
    private Validator<String> validator;
    private PigeonApi pigeonApi;
    private ErrorResponseFactory errorResponseFactory;
    private UserSession userSession;

    public DeleteAccountInteractorImpl(Validator<String> validator,
                                       PigeonApi pigeonApi,
                                       ErrorResponseFactory errorResponseFactory,
                                       UserSession userSession) {
        this.validator = validator;
        this.pigeonApi = pigeonApi;
        this.userSession = userSession;
        this.errorResponseFactory = errorResponseFactory;
    }

    /**
     * The synchronous checks use the listener argument directly, so it must be non-null. The
     * callbacks use the field instead, which clear may have set to null.
     */
    @Override
    public final void deleteAccount(final DeleteAccountListener listener, String enteredPassword) {
        this.listener = listener;
        boolean isValid = true;

        if (!validator.validate(enteredPassword)) {
            listener.onPasswordInvalid();
            isValid = false;
        }

        if (isValid) {
            String currentPassword = userSession.getPassword();
            // This comparison is skipped when the format check already failed, so a malformed
            // entry produces a single onPasswordInvalid call.
            if (!validator.compare(enteredPassword, currentPassword)) {
                listener.onPasswordInvalid();
                isValid = false;
            }
            if (isValid) {
                listener.onDeleteStarted();
                inProgress = true;
                // Captured before the request because the session is cleared on success, and the
                // id is still needed for onDeleteSuccess.
                final String userId = userSession.getUserId();
                String authHeader = "Bearer " + userSession.getAccessToken();
                Call<ResponseBody> call = pigeonApi.deleteAccount(authHeader, userId);
                call.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> r) {
                        final DeleteAccountListener l = DeleteAccountInteractorImpl.this.listener;
                        if (r.raw().isSuccessful()) {
                            // Session data is wiped even when no listener is attached, so a
                            // deleted account does not stay signed in locally.
                            userSession.clearSession();
                            if (l != null) {
                                l.onDeleteSuccess(userId);
                            }
                        } else {
                            if (l != null) {
                                l.onDeleteError(errorResponseFactory.createFromResponse(r));
                            }
                        }
                        inProgress = false;
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        if (DeleteAccountInteractorImpl.this.listener != null) {
                            DeleteAccountInteractorImpl.this.listener.onDeleteError(errorResponseFactory.createFromFailure());
                        }
                        inProgress = false;
                    }
                });
            }
        }
    }

    @Override
    public final void clear() {
        listener = null;
    }
}
