/*
 * Builds the edit-password interactor, which needs separate validators for the new password and
 * its confirmation plus the API client, error-response factory and user session. It also builds a
 * presenter wrapping that interactor.
 */
package com.evrovex.di.editpassword;

import com.evrovex.api.PigeonApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.data.UserSession;
import com.evrovex.domain.interactor.EditPasswordInteractor;
import com.evrovex.domain.interactor.EditPasswordInteractorImpl;
import com.evrovex.ui.editpassword.EditPasswordPresenter;
import com.evrovex.util.validator.Validator;

public class EditPasswordModule {

    /**
     * Both validators share the type Validator<String>, so only parameter position tells the
     * new-password validator from the confirmation one.
     */
    static EditPasswordInteractor provideEditPasswordInteractor(Validator<String> newPasswordValidator,
                                                                Validator<String> confirmPasswordValidator,
                                                                PigeonApi pigeonApi, ErrorResponseFactory errorResponseFactory, UserSession userSession) {
        return new EditPasswordInteractorImpl(newPasswordValidator, confirmPasswordValidator, pigeonApi, errorResponseFactory, userSession);
    }

    static EditPasswordPresenter provideEditPasswordPresenter(EditPasswordInteractor interactor) {
        return new EditPasswordPresenter(interactor);
    }

}
