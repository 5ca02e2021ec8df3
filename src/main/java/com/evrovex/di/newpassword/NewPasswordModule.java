/*
 * Builds the new-password screen's objects: a NewPasswordInteractorImpl from one string validator,
 * the API client and the error factory, and a NewPasswordPresenter around any
 * NewPasswordInteractor.
 */
package com.evrovex.di.newpassword;

import com.evrovex.api.PigeonApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.domain.interactor.NewPasswordInteractor;
import com.evrovex.domain.interactor.NewPasswordInteractorImpl;
import com.evrovex.ui.newpassword.NewPasswordPresenter;
import com.evrovex.util.validator.Validator;

public class NewPasswordModule {

    /**
     * Takes a single validator, unlike the login module's two, and each call creates a fresh
     * interactor.
     */
    static NewPasswordInteractor provideNewPasswordInteractor(Validator<String> validator,
                                                              PigeonApi pigeonApi,
                                                              ErrorResponseFactory errorResponseFactory) {
        return new NewPasswordInteractorImpl(validator, pigeonApi, errorResponseFactory);
    }

    static NewPasswordPresenter provideNewPasswordPresenter(NewPasswordInteractor interactor) {
        return new NewPasswordPresenter(interactor);
    }

}
