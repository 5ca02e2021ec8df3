/*
 * Holds the host activity and account data for the edit-profile screen and builds its interactor
 * and presenter. The two fields are package-visible, so sibling factories read them directly: one
 * returns the account data, one wraps the activity in a DatePickerHelper, and one casts the
 * activity to ResultListener.
 */
package com.evrovex.di.editprofile;

import android.support.v4.app.FragmentActivity;

import com.evrovex.api.PictomaticApi;
import com.evrovex.api.PigeonApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.api.model.AccountInfo;
import com.evrovex.data.UserSession;
import com.evrovex.domain.interactor.EditProfileInteractor;
import com.evrovex.domain.interactor.EditProfileInteractorImpl;
import com.evrovex.ui.editprofile.EditProfilePresenter;
import com.evrovex.util.validator.Validator;

public class EditProfileModule {

    FragmentActivity activity;
    AccountInfo accountInfo;

    public EditProfileModule(FragmentActivity activity, AccountInfo accountInfo) {
        this.activity = activity;
        this.accountInfo = accountInfo;
    }

    static EditProfileInteractor provideEditProfileInteractor(Validator<String> validator, PigeonApi pigeonApi,
                                                              PictomaticApi pictomaticApi, ErrorResponseFactory errorResponseFactory,
                                                              UserSession userSession) {
        return new EditProfileInteractorImpl(validator, pigeonApi, pictomaticApi, errorResponseFactory, userSession);
    }

    static EditProfilePresenter provideEditProfilePresenter(EditProfileInteractor interactor, AccountInfo accountInfo) {
        // The presenter constructor takes the account info first, the reverse of this method's
        // parameter order.
        return new EditProfilePresenter(accountInfo, interactor);
    }
}
