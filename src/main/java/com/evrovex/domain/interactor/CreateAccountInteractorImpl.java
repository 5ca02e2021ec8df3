package com.evrovex.domain.interactor;

import com.evrovex.api.PigeonApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.api.model.AccountType;
import com.evrovex.api.model.Authorization;
import com.evrovex.api.util.JsonBuilder;
import com.evrovex.data.UserSession;
import com.evrovex.domain.listener.CreateAccountListener;
import com.evrovex.util.validator.PasswordValidator;
import com.evrovex.util.validator.Validator;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Callback;
import retrofit2.Response;

public class CreateAccountInteractorImpl extends BaseInteractorImpl implements CreateAccountInteractor {

    private Validator<String> nameValidator;
    private Validator<String> emailValidator;
    private PasswordValidator passwordValidator;
    private PigeonApi api;
    private ErrorResponseFactory errorFactory;
    private UserSession session;

    private CreateAccountListener listener;

    public CreateAccountInteractorImpl(Validator<String> nameValidator, Validator<String> emailValidator,
                                       Validator<String> passwordValidator, PigeonApi api, ErrorResponseFactory errorFactory,
                                       UserSession session) {
        this.nameValidator = nameValidator;
        this.emailValidator = emailValidator;
        this.passwordValidator = (PasswordValidator) passwordValidator;
        this.api = api;
        this.errorFactory = errorFactory;
        this.session = session;
    }

    @Override
    public final void createAccount(CreateAccountListener listener, String name, String email, String password, AccountType type,
                                   int businessId, String referralValue, String number) {
        this.listener = listener;
        // Every failing field is reported before deciding whether to submit
        boolean inputError = false;

        if (!nameValidator.isValid(name)) {
            this.listener.onInvalidName();
            inputError = true;
        }

        if (!emailValidator.isValid(email)) {
            this.listener.onInvalidEmail();
            inputError = true;
        }

        if (!PasswordValidator.hasValidLength(password)) {
            this.listener.onInvalidPassword();
            inputError = true;
        }

        if (PasswordValidator.hasValidLength(password) && !passwordValidator.hasValidCharacters(password)) {
            this.listener.onInvalidPassword();
            inputError = true;
        }

        if (AccountType.BUSINESS.getName().equals(type.getName()) && businessId == 0) {
            this.listener.onBusinessIdMissing();
            inputError = true;
        }

        if (!inputError) {
            inProgress = true;
            this.listener.onCreateAccountStarted();

            String json = JsonBuilder.buildCreateAccountRequest(name, email, password, type, businessId, referralValue, number);
            RequestBody body = RequestBody.create(MediaType.parse("text/plain"), json);

            api.createAccount(body).enqueue(new Callback<Authorization>() {

                @Override
                public void onResponse(Response<Authorization> response) {
                    if (response.raw().isSuccessful()) {
                        Authorization authorization = response.body();
                        session.setAccessToken(authorization.accessToken);
                        session.setRefreshToken(authorization.refreshToken);
                        session.setEmail(email);
                        session.setPassword(password);

                        if (CreateAccountInteractorImpl.this.listener != null) {
                            CreateAccountInteractorImpl.this.listener.onAccountCreated();
                        }
                    } else {
                        if (CreateAccountInteractorImpl.this.listener != null) {
                            CreateAccountInteractorImpl.this.listener.onCreateAccountFailed(errorFactory.fromResponse(response));
                        }
                    }
                    inProgress = false;
                }

                @Override
                public void onFailure(Throwable error) {
                    if (CreateAccountInteractorImpl.this.listener != null) {
                        CreateAccountInteractorImpl.this.listener.onCreateAccountFailed(errorFactory.fromNetworkFailure());
                    }
                    inProgress = false;
                }
            });
        }
    }

    @Override
    public final void detach() {
        this.listener = null;
    }

}
