/*
 * The contract between an edit-profile screen and the code that drives it. The show, set, check
 * and clear calls push account data, field errors, progress and save results into the screen. The
 * getters let the caller read back what the user has entered: name, location, about text, avatar,
 * gender, date of birth and the hide-phone switch. getViewContext gives the caller an Android
 * Context that is tied to the screen.
 */
package com.evrovex.ui.editprofile;

import android.content.Context;

import com.evrovex.api.error.ErrorResponse;
import com.evrovex.api.model.AccountInfo;
import com.evrovex.api.model.DOB;
import com.evrovex.api.model.Gender;
import com.evrovex.api.model.Image;

import java.io.File;

public interface EditProfileView {
    void disableDobTyping();
    void setHidePhone(boolean hidePhone);
    void setDateOfBirth(DOB dob);
    void setName(String name);
    void showImage(Image image);
    /**
     * This takes a local file that has just been picked, while showImage takes an Image model.
     * getImageFile returns the picked file.
     */
    void showPickedImage(File image);
    void openImageChooser();
    void checkFemale();
    void showError(ErrorResponse errorResponse);
    void setLocation(String location);
    void setAbout(String about);
    void showLocationError();
    void showAboutError();
    void showDobError();
    void clearNameError();
    void showProgress();
    void hideProgress();
    void checkMale();
    void showNameError();
    void showUpdateError(ErrorResponse errorResponse);
    void showSaveSuccess(AccountInfo accountInfo);
    Context getViewContext();

    String getName();
    String getLocation();
    String getAbout();
    String getAvatarId();
    int getAvatarSize();

    Gender getGender();
    DOB getDateOfBirth();

    /**
     * The newly picked avatar file, or null when no photo has been picked. Not related to
     * isHidePhone, which reports whether the hide-phone switch is checked.
     */
    File getImageFile();
    boolean isHidePhone();
}
