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

    @Override
    public final void deleteAccount(final DeleteAccountListener listener, String enteredPassword) {
        this.listener = listener;
        boolean isValid = true;

        if (!validator.isValid(enteredPassword)) {
            listener.onPasswordInvalid();
            isValid = false;
        }

        if (isValid) {
            String currentPassword = userSession.getPassword();
            if (!validator.matches(enteredPassword, currentPassword)) {
                listener.onPasswordInvalid();
                isValid = false;
            }
            if (isValid) {
                listener.onDeleteStarted();
                inProgress = true;
                final String userId = userSession.getUserId();
                String authHeader = "Bearer " + userSession.getAccessToken();
                Call<ResponseBody> call = pigeonApi.deleteAccount(authHeader, userId);
                call.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Response<ResponseBody> r) {
                        final DeleteAccountListener l = DeleteAccountInteractorImpl.this.listener;
                        if (r.a.b()) {
                            userSession.clearSession();
                            if (l != null) {
                                l.onAccountDeleted(userId);
                            }
                        } else {
                            if (l != null) {
                                l.onError(errorResponseFactory.create(r));
                            }
                        }
                        inProgress = false;
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        if (DeleteAccountInteractorImpl.this.listener != null) {
                            DeleteAccountInteractorImpl.this.listener.onError(errorResponseFactory.createDefault());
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
