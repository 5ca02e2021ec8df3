/*
 * Builds the delete-account objects: the interactor from a password validator, the API client, an
 * error-response factory and the user session, and the presenter from that interactor.
 */
package com.evrovex.di.deleteaccount;

import com.evrovex.api.PigeonApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.data.UserSession;
import com.evrovex.domain.interactor.DeleteAccountInteractor;
import com.evrovex.domain.interactor.DeleteAccountInteractorImpl;
import com.evrovex.ui.deleteaccount.DeleteAccountPresenter;
import com.evrovex.util.validator.Validator;

public class DeleteAccountModule {
    static DeleteAccountPresenter providePresenter(DeleteAccountInteractor interactor) {
        return new DeleteAccountPresenter(interactor);
    }

    /**
     * Each call constructs a new DeleteAccountInteractorImpl, and the argument order here must
     * match that constructor's parameters.
     */
    static DeleteAccountInteractor provideInteractor(Validator<String> passwordValidator, PigeonApi api,
                                                     ErrorResponseFactory errorResponseFactory, UserSession session) {
        return new DeleteAccountInteractorImpl(passwordValidator, api, errorResponseFactory, session);
    }
}
