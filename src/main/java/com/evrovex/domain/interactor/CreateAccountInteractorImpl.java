/*
 * Validates sign-up input, creates the account through PigeonApi, stores the returned tokens and
 * credentials in the session, then loads the account info needed for verification. createAccount
 * first runs every field check, calling the listener for each failing one, and submits only when
 * none failed. A successful creation chains into loadAccountInfo, so inProgress stays true across
 * both calls and is cleared when the second ends; a failed creation clears it at once. detach
 * drops the listener, after which callbacks still update the session and the flag silently.
 */
package com.evrovex.domain.interactor;

import com.evrovex.api.PigeonApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.api.model.AccountInfo;
import com.evrovex.api.model.AccountType;
import com.evrovex.api.model.Authorization;
import com.evrovex.api.util.JsonBuilder;
import com.evrovex.data.UserSession;
import com.evrovex.domain.listener.CreateAccountListener;
import com.evrovex.util.validator.PasswordValidator;
import com.evrovex.util.validator.Validator;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateAccountInteractorImpl extends BaseInteractorImpl implements CreateAccountInteractor {

    private Validator<String> nameValidator;
    private Validator<String> phoneValidator;
    private PasswordValidator passwordValidator;
    private PigeonApi api;
    private ErrorResponseFactory errorFactory;
    private UserSession session;

    private CreateAccountListener listener;

    public CreateAccountInteractorImpl(Validator<String> nameValidator, Validator<String> phoneValidator,
                                       Validator<String> passwordValidator, PigeonApi api, ErrorResponseFactory errorFactory,
                                       UserSession session) {
        this.nameValidator = nameValidator;
        this.phoneValidator = phoneValidator;
        // The third validator must actually be a PasswordValidator, since its hasMinLength method
        // is needed; any other Validator fails here with a ClassCastException.
        this.passwordValidator = (PasswordValidator) passwordValidator;
        this.api = api;
        this.errorFactory = errorFactory;
        this.session = session;
    }

    @Override
    public final void createAccount(CreateAccountListener listener, String name, String phone, String password, AccountType type,
                                   int categoryId, String deviceUuid, String pushToken) {
        // The listener must be non-null, because the validation failures below call it without a
        // check.
        this.listener = listener;
        // Every failing field is reported before deciding whether to submit
        boolean inputError = false;

        if (!nameValidator.validate(name)) {
            this.listener.onNameError();
            inputError = true;
        }

        if (!phoneValidator.validate(phone)) {
            this.listener.onPhoneError();
            inputError = true;
        }

        if (!passwordValidator.hasMinLength(password)) {
            this.listener.onPasswordError();
            inputError = true;
        }

        // The hasMinLength guard keeps a too-short password from firing onPasswordError twice: a
        // short one is caught only above, a long enough one failing validate only here.
        if (passwordValidator.hasMinLength(password) && !passwordValidator.validate(password)) {
            this.listener.onPasswordError();
            inputError = true;
        }

        // Compared by name, so type must be non-null; a business account with categoryId 0 is
        // rejected, while other types accept 0.
        if (AccountType.BUSINESS.getName().equals(type.getName()) && categoryId == 0) {
            this.listener.onCategoryError();
            inputError = true;
        }

        if (!inputError) {
            inProgress = true;
            this.listener.onRequestStarted();

            String json = JsonBuilder.buildCreateAccountRequest(name, phone, password, type, categoryId, deviceUuid, pushToken);
            // The JSON payload goes out with a text/plain media type.
            RequestBody body = RequestBody.create(MediaType.parse("text/plain"), json);

            api.createAccount(body).enqueue(new Callback<Authorization>() {

                @Override
                public void onResponse(Call<Authorization> call, Response<Authorization> response) {
                    if (response.raw().isSuccessful()) {
                        Authorization authorization = response.body();
                        // Told first: a session it drops must not take the new account's tokens along.
                        if (CreateAccountInteractorImpl.this.listener != null) {
                            CreateAccountInteractorImpl.this.listener.onAccountCreated();
                        }

                        // Tokens, phone and password are saved before the info request, so they
                        // stay in the session even if that request later fails.
                        session.setAccessToken(authorization.accessToken);
                        session.setRefreshToken(authorization.refreshToken);
                        session.setLoginPhone(phone);
                        session.setPassword(password);

                        // The new account is verified by SMS code next, which needs its id.
                        loadAccountInfo(authorization);
                    } else {
                        if (CreateAccountInteractorImpl.this.listener != null) {
                            CreateAccountInteractorImpl.this.listener.onCreateAccountError(errorFactory.createFromResponse(response));
                        }
                        // Cleared only on this path; on success the flag stays set until
                        // loadAccountInfo finishes.
                        inProgress = false;
                    }
                }

                @Override
                public void onFailure(Call<Authorization> call, Throwable error) {
                    if (CreateAccountInteractorImpl.this.listener != null) {
                        CreateAccountInteractorImpl.this.listener.onCreateAccountError(errorFactory.createFromFailure());
                    }
                    inProgress = false;
                }
            });
        }
    }

    /**
     * Uses the tokens straight from the creation answer rather than reading them back from the
     * session, then stores the numeric id, the full info and the account type before asking the
     * listener for verification; a non-2xx status or a failure is reported as a creation error.
     */
    private void loadAccountInfo(Authorization authorization) {
        api.getAccountInfo(authorization.refreshToken, authorization.accessToken).enqueue(new Callback<AccountInfo>() {

            @Override
            public void onResponse(Call<AccountInfo> call, Response<AccountInfo> response) {
                if (response.raw().isSuccessful()) {
                    AccountInfo accountInfo = response.body();
                    session.setNumericId(accountInfo.getNumericId());
                    session.setAccountInfo(accountInfo);
                    session.setAccountType(accountInfo.getAccountType());

                    if (CreateAccountInteractorImpl.this.listener != null) {
                        CreateAccountInteractorImpl.this.listener.onVerificationRequired();
                    }
                } else if (CreateAccountInteractorImpl.this.listener != null) {
                    CreateAccountInteractorImpl.this.listener.onCreateAccountError(errorFactory.createFromResponse(response));
                }
                inProgress = false;
            }

            @Override
            public void onFailure(Call<AccountInfo> call, Throwable error) {
                if (CreateAccountInteractorImpl.this.listener != null) {
                    CreateAccountInteractorImpl.this.listener.onCreateAccountError(errorFactory.createFromFailure());
                }
                inProgress = false;
            }
        });
    }

    @Override
    public final void detach() {
        this.listener = null;
    }

}
