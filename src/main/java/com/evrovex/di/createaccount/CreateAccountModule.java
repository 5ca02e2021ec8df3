package com.evrovex.di.createaccount;

import com.evrovex.api.PigeonApi;
import com.evrovex.api.PinionApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.data.UserSession;
import com.evrovex.domain.interactor.CreateAccountInteractor;
import com.evrovex.domain.interactor.CreateAccountInteractorImpl;
import com.evrovex.domain.interactor.LoadBusinessCategoriesInteractorImpl;
import com.evrovex.domain.interactor.LoadCategoriesInteractor;
import com.evrovex.ui.createaccount.CreateAccountPresenter;
import com.evrovex.util.validator.Validator;

/**
 * Module for the sign-up screen. It holds no state.
 */
public class CreateAccountModule {

    /**
     * The three validators are told apart only by position: full name, phone number, password.
     */
    static CreateAccountInteractor provideCreateAccountInteractor(Validator<String> fullNameValidator,
                                                                  Validator<String> phoneNumberValidator,
                                                                  Validator<String> passwordValidator,
                                                                  PigeonApi pigeonApi,
                                                                  ErrorResponseFactory errorResponseFactory,
                                                                  UserSession userSession) {
        return new CreateAccountInteractorImpl(fullNameValidator, phoneNumberValidator, passwordValidator, pigeonApi,
                errorResponseFactory, userSession);
    }

    /**
     * Sign-up offers the business categories, so this is the business-category interactor rather
     * than the ad-category one that Home and CreateAd use.
     */
    static LoadCategoriesInteractor provideLoadCategoriesInteractor(PinionApi pinionApi,
                                                                    ErrorResponseFactory errorResponseFactory) {
        return new LoadBusinessCategoriesInteractorImpl(pinionApi, errorResponseFactory);
    }

    static CreateAccountPresenter provideCreateAccountPresenter(CreateAccountInteractor createAccountInteractor,
                                                                LoadCategoriesInteractor loadCategoriesInteractor) {
        return new CreateAccountPresenter(createAccountInteractor, loadCategoriesInteractor);
    }
}
