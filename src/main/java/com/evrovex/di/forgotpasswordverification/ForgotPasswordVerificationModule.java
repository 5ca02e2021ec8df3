/*
 * Dagger module for the forgot-password verification screen. It builds the verification interactor
 * from a string validator, PigeonApi and an error factory. It then hands that interactor, with a
 * ForgotPasswordInteractor bound elsewhere, to the presenter. Both methods are static and carry no
 * scope annotation, so each request builds a new instance.
 */
package com.evrovex.di.forgotpasswordverification;

import com.evrovex.api.PigeonApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.domain.interactor.ForgotPasswordInteractor;
import com.evrovex.domain.interactor.ForgotPasswordVerificationInteractor;
import com.evrovex.domain.interactor.ForgotPasswordVerificationInteractorImpl;
import com.evrovex.ui.forgotpasswordverification.ForgotPasswordVerificationPresenter;
import com.evrovex.util.validator.Validator;

import dagger.Module;
import dagger.Provides;

@Module
public class  ForgotPasswordVerificationModule {

    /**
     * The validator, API and error factory go straight into the implementation's constructor in
     * the same order, and every one must have a binding in the graph.
     */
    @Provides
    static ForgotPasswordVerificationInteractor provideforgotPasswordVerificationInteractor(
            Validator<String> validator,
            PigeonApi pigeonApi,
            ErrorResponseFactory errorResponseFactory) {
        return new ForgotPasswordVerificationInteractorImpl(validator, pigeonApi, errorResponseFactory);
    }

    /**
     * Only the second argument is produced by this module; the ForgotPasswordInteractor has to
     * come from another module in the same component.
     */
    @Provides
    static ForgotPasswordVerificationPresenter provideForgotPasswordVerificationPresenter(
            ForgotPasswordInteractor forgotPasswordInteractor,
            ForgotPasswordVerificationInteractor forgotPasswordVerificationInteractor) {
        return new ForgotPasswordVerificationPresenter(forgotPasswordInteractor, forgotPasswordVerificationInteractor);
    }
}
