package com.evrovex.ui.editprofile;

import android.content.Context;

import com.evrovex.api.error.ErrorResponse;
import com.evrovex.api.model.AccountInfo;
import com.evrovex.api.model.DOB;
import com.evrovex.api.model.Gender;
import com.evrovex.api.model.Image;

import java.io.File;

/**
 * Screen contract for editing a profile. The show and set methods push state to the screen, and
 * the get methods read the user's current input back for saving.
 */
public interface EditProfileView {
    void clearErrors();
    void setLoading(boolean loading);
    void setDateOfBirth(DOB dob);
    void setEmail(String email);
    void showImage(Image image);
    void showPickedImage(File image);
    void showSaveProgress();
    void showSaveSuccess();
    void showError(ErrorResponse errorResponse);
    void showNameError(String message);
    void showPhoneError(String message);
    void showEmailError();
    void showDobError();
    void showGenderError();
    void showDatePicker();
    void showGenderPicker();
    void showPhotoPicker();
    void hideKeyboard();
    void finishScreen();
    void showUpdateError(ErrorResponse errorResponse);
    void showAccountInfo(AccountInfo accountInfo);
    Context getViewContext();

    String getFirstName();
    String getLastName();
    String getEmail();
    String getPhone();
    int getTitle();

    Gender getGender();
    DOB getDateOfBirth();

    /**
     * Paired with isImageSelected, which reports whether a photo has been picked at all.
     */
    File getImageFile();
    boolean isImageSelected();
}
