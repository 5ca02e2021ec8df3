/*
 * Logs a user in, in two chained requests, and fills the user session. Both credentials are
 * validated first, and every failed check is reported. Only if all pass does it send a Basic-auth
 * login, store the returned tokens and password in the session, and then fetch account info. That
 * info sets the numeric id, account info, login notification, account type and, for business
 * accounts, category id. The listener ends with onLoginSuccess or onError, and the inherited
 * inProgress flag spans both requests.
 */
package com.evrovex.domain.interactor;

import com.evrovex.api.PigeonApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.api.model.AccountInfo;
import com.evrovex.api.model.AccountType;
import com.evrovex.api.model.Authorization;
import com.evrovex.api.util.AuthorizationUtil;
import com.evrovex.data.UserSession;
import com.evrovex.domain.listener.LoginListener;
import com.evrovex.util.validator.Validator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginInteractorImpl extends BaseInteractorImpl implements LoginInteractor {
    /**
     * Decides whether showPhoneError is raised for the username.
     */
    private Validator<String> usernameValidator;
    private Validator<String> passwordValidator;
    private PigeonApi pigeonApi;
    ErrorResponseFactory errorResponseFactory;
    UserSession session;
    /**
     * Replaced by each login call and cleared by detachListener; callbacks read it when they fire.
     */
    LoginListener listener;

    public LoginInteractorImpl(Validator<String> usernameValidator,
                               Validator<String> passwordValidator,
                               PigeonApi pigeonApi,
                               ErrorResponseFactory errorResponseFactory,
                               UserSession session) {
        super();
        this.usernameValidator = usernameValidator;
        this.passwordValidator = passwordValidator;
        this.pigeonApi = pigeonApi;
        this.errorResponseFactory = errorResponseFactory;
        this.session = session;
    }

    @Override
    public final void login(LoginListener loginListener, String username, String password) {
        // The parameter is used directly during validation, so it must be non-null even though
        // later callbacks null-check the field.
        this.listener = loginListener;

        // Start with assumption all good
        boolean hasErrors = false;

        // Both validators always run so the user sees every field error at once; for example, a
        // bad phone and a bad password raise both messages and send no request.
        if (!this.usernameValidator.validate(username)) {
            loginListener.showPhoneError();
            hasErrors = true;
        }

        if (!this.passwordValidator.validate(password)) {
            loginListener.showPasswordError();
            hasErrors = true;
        }

        // The request path starts only when neither validator failed; otherwise the method returns
        // with inProgress unchanged.
        if (!hasErrors) {

            // mark as running
            this.inProgress = true;

            // start progress
            this.listener.showProgress();

            // build auth token
            final String basicAuthorization = AuthorizationUtil.buildBasicAuthorization(username, password);

            // login to server
            pigeonApi.loginAccount(basicAuthorization)
                    .enqueue(new Callback<Authorization>() {
                        // First stage: a 2xx status moves on to the account-info request; anything
                        // else ends the login with an error.
                        @Override
                        public final void onResponse(Call<Authorization> call, Response<Authorization> loginResponse) {
                            // Capture listener into a stable variable during callback execution
                            final LoginListener l = LoginInteractorImpl.this.listener;

                            // see if we get a successful response
                            if (loginResponse.raw().isSuccessful()) {

                                // get authorization from response
                                final Authorization authorization = loginResponse.body();

                                // save access token...
                                final String accessToken = authorization.accessToken;

                                // save refresh token...
                                final String refreshToken = authorization.refreshToken;

                                // Save auth data
                                session.setAccessToken(accessToken);
                                // Tokens and password are stored before account info is fetched,
                                // so if the second request fails the session keeps these
                                // credentials without a numeric id.
                                session.setRefreshToken(refreshToken);
                                session.setPassword(password);

                                // Now that we have a good auth response, we need to grab id and account type so our session is good.
                                pigeonApi.getAccountInfo(refreshToken, accessToken)
                                        .enqueue(new Callback<AccountInfo>() {
                                            // Second stage: its result decides between
                                            // onLoginSuccess and onError.
                                            @Override
                                            public final void onResponse(Call<AccountInfo> call, Response<AccountInfo> accountInfoResponse) {
                                                if (accountInfoResponse.raw().isSuccessful()) {
                                                    // grab account info
                                                    final AccountInfo accountInfo = accountInfoResponse.body();

                                                    // save account id
                                                    session.setNumericId(accountInfo.getNumericId());

                                                    // The whole account info object is kept in the
                                                    // session alongside the separately stored numeric
                                                    // id.
                                                    session.setAccountInfo(accountInfo);

                                                    // Runs before account type and category id are
                                                    // written, so anything reacting to the notification
                                                    // at once sees the values from before this login.
                                                    session.notifyLoggedIn();

                                                    // Save account type
                                                    session.setAccountType(accountInfo.getAccountType());
                                                    
                                                    // is account business?
                                                    if (accountInfo.getAccountType().equals(AccountType.BUSINESS.getName())) {
                                                        // Only business accounts store a category id; the
                                                        // type string is compared to the BUSINESS name, so a
                                                        // differently spelled type skips this step.
                                                        session.setCategoryId(accountInfo.getCategoryId());
                                                    }

                                                    // notify on success
                                                    if (LoginInteractorImpl.this.listener != null) {
                                                        // Reached only after every session field above is
                                                        // written.
                                                        LoginInteractorImpl.this.listener.onLoginSuccess();
                                                    }
                                                } else if (LoginInteractorImpl.this.listener != null) {
                                                    // Uses else-if, so with no listener attached nothing
                                                    // is reported, though inProgress is still cleared
                                                    // below.
                                                    LoginInteractorImpl.this.listener.onError(errorResponseFactory.createFromResponse(accountInfoResponse));
                                                }

                                                // mark as ready
                                                inProgress = false;
                                            }

                                            @Override
                                            public final void onFailure(Call<AccountInfo> call, Throwable t) {
                                                // notify on failure
                                                if (LoginInteractorImpl.this.listener != null) {
                                                    // A transport failure on account info leaves the
                                                    // tokens already saved in the session.
                                                    LoginInteractorImpl.this.listener.onError(errorResponseFactory.createFromFailure());
                                                }

                                                // mark as ready
                                                inProgress = false;
                                            }
                                        });
                            } else {
// notify
                                if (l != null) {
                                    // A rejected login stores nothing in the session.
                                    l.onError(errorResponseFactory.createFromResponse(loginResponse));
                                }

                                // mark as ready
                                inProgress = false;
                            }
                        }

                        @Override
                        public final void onFailure(Call<Authorization> call, Throwable t) {
                            // notify on failure
                            if (LoginInteractorImpl.this.listener != null) {
                                // A transport failure on the login request gives the factory's
                                // generic error; the Throwable is not forwarded.
                                LoginInteractorImpl.this.listener.onError(errorResponseFactory.createFromFailure());
                            }

                            // mark as ready
                            inProgress = false;
                        }
                    });

        }
    }

    @Override
    public final void detachListener() {
        // Pending callbacks still write to the session and clear inProgress; only notifications
        // stop.
        this.listener = null;
    }
}
