package com.evrovex.domain.interactor;

import com.evrovex.api.model.AccountInfo;
import com.evrovex.domain.listener.EditProfileListener;

import java.io.File;

/**
 * Saves the profile fields of the session account, uploading a new avatar image first when one is
 * given.
 */
public interface EditProfileInteractor extends BaseInteractor {

    void updateProfile(EditProfileListener listener, AccountInfo accountInfo, File image);

    void cancel();
}
