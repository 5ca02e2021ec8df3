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
        this.passwordValidator = (PasswordValidator) passwordValidator;
        this.pigeonApi = pigeonApi;
        this.errorResponseFactory = errorResponseFactory;
    }

    @Override
    public final void changePassword(NewPasswordSettingListener listener, final String accountId,
                                     String accessToken, String password, String confirmPassword) {

        this.listener = listener;

        // assume good
        boolean hasErrors = false;

        if (!PasswordValidator.isNotEmpty(password)) {
            this.listener.onPasswordEmpty();
            hasErrors = true;
        }

        if (!PasswordValidator.isNotEmpty(confirmPassword)) {
            this.listener.onConfirmPasswordEmpty();
            hasErrors = true;
        }

        if (PasswordValidator.isNotEmpty(password) && !passwordValidator.isValidFormat(password)) {
            this.listener.onPasswordInvalid();
            hasErrors = true;
        }

        if (PasswordValidator.isNotEmpty(confirmPassword) && !passwordValidator.isValidFormat(confirmPassword)) {
            this.listener.onConfirmPasswordInvalid();
            hasErrors = true;
        }

        if (!PasswordValidator.isMatching(password, confirmPassword)) {
            this.listener.onPasswordsMismatch();
            hasErrors = true;
        }

        if (!hasErrors) {
            if (!hasErrors) {
                final String json = JsonBuilder.buildResetPasswordRequest(accountId, password);
                final RequestBody dBody = RequestBody.create(MediaType.parse("text/plain"), json);

                this.inProgress = true;

                // notify listener
                listener.onPasswordChangeStarted();

                pigeonApi.setNewPassword("Bearer " + accessToken, accountId, dBody)
                        .a(new Callback<ResponseBody>() {
                            @Override
                            public final void onResponse(Response<ResponseBody> loginResponse) {

                                // Capture listener into a stable variable during callback execution
                                final NewPasswordSettingListener l = NewPasswordInteractorImpl.this.listener;

                                if (loginResponse.a.b()) {

                                    if (l != null) {
                                        l.onPasswordChanged();
                                    }

                                } else {
                                    if (l != null) {
                                        l.onPasswordChangeError(errorResponseFactory.create(loginResponse));
                                    }
                                }

                                inProgress = false;
                            }

                            @Override
                            public final void onFailure(Throwable t) {
                                // notify on failure
                                if (NewPasswordInteractorImpl.this.listener != null) {
                                    NewPasswordInteractorImpl.this.listener.onPasswordChangeError(errorResponseFactory.createDefault());
                                }

                                inProgress = false;
                            }
                        });

            }
        }
    }

    @Override
    public final void detachListener() {
        this.listener = null;
    }
}
