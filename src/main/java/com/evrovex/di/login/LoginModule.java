/*
 * Builds the login screen's objects: provideLoginIteractor wires two string validators, the API
 * client, the error factory and the session into a LoginInteractorImpl, and provideLoginPresenter
 * wraps any LoginInteractor in a LoginPresenter, so an interactor must exist before a presenter
 * can be made.
 */
package com.evrovex.di.login;

import com.evrovex.api.PigeonApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.data.UserSession;
import com.evrovex.domain.interactor.LoginInteractor;
import com.evrovex.domain.interactor.LoginInteractorImpl;
import com.evrovex.ui.login.LoginPresenter;
import com.evrovex.util.validator.Validator;

/**
 * Module for Login related features
 */
public class LoginModule {
    static LoginPresenter provideLoginPresenter(LoginInteractor interactor) {
        return new LoginPresenter(interactor);
    }

    /**
     * Each call builds a new interactor; the two validators keep their order, user name first and
     * phone second.
     */
    static LoginInteractor provideLoginIteractor(Validator<String> userNameValidator,
                                                 Validator<String> phoneValidator,
                                                 PigeonApi pigeonApi, ErrorResponseFactory errorResponseFactory,
                                                 UserSession userSession) {
        return new LoginInteractorImpl(userNameValidator, phoneValidator, pigeonApi, errorResponseFactory, userSession);
    }
}
