/*
 * Builds the edit-phone objects: a phone-number interactor from a string validator, the PigeonApi,
 * an error response factory and the user session, and a presenter wrapping that interactor. Both
 * methods are static, so callers need no module instance, and each call returns a new object.
 */
package com.evrovex.di.editphone;

import com.evrovex.api.PigeonApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.data.UserSession;
import com.evrovex.domain.interactor.EditPhoneNumberInteractor;
import com.evrovex.domain.interactor.EditPhoneNumberInteractorImpl;
import com.evrovex.ui.editphone.EditPhonePresenter;
import com.evrovex.util.validator.Validator;

public class EditPhoneModule {

    static EditPhoneNumberInteractor provideEditPhoneNumberInteractor(Validator<String> validator, PigeonApi pigeonApi,
                                                                      ErrorResponseFactory errorResponseFactory, UserSession userSession) {
        return new EditPhoneNumberInteractorImpl(validator, pigeonApi, errorResponseFactory, userSession);
    }

    static EditPhonePresenter provideEditPhonePresenter(EditPhoneNumberInteractor interactor) {
        return new EditPhonePresenter(interactor);
    }
}
