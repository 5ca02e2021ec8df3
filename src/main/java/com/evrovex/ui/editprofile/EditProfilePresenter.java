/*
 * Presenter for the profile form. attachView copies the original account into the view, and
 * saveProfile builds a fresh AccountInfo from the view's getters and hands it to the interactor
 * together with the picked image file. The interactor reports back through the save and validation
 * callbacks, which toggle progress and show success or errors. A picked image is compressed and
 * returned to the view through onCompressed. The picker's folder is remembered in avatarDir and
 * emptied, along with the compression folder, after a successful save.
 */
package com.evrovex.ui.editprofile;

import android.net.Uri;

import com.evrovex.api.error.ErrorResponse;
import com.evrovex.api.error.ValidationError;
import com.evrovex.api.model.AccountInfo;
import com.evrovex.api.model.DOB;
import com.evrovex.api.model.Gender;
import com.evrovex.api.model.Image;
import com.evrovex.domain.interactor.EditProfileInteractor;
import com.evrovex.domain.listener.EditProfileListener;
import com.evrovex.ui.createad.CompressionListener;
import com.evrovex.ui.mvp.BasePresenter;
import com.evrovex.util.FileUtil;
import com.evrovex.util.compressor.ImageCompressionUtil;
import com.evrovex.util.validator.NotEmptyValidator;

import java.io.File;
import java.util.Set;

public class EditProfilePresenter extends BasePresenter implements EditProfileListener, CompressionListener {
    /**
     * The account the screen was opened with; it is never modified here and only seeds the form.
     */
    private AccountInfo accountInfo;
    private EditProfileInteractor interactor;
    private NotEmptyValidator nameValidator;
    /**
     * Rebuilt on every save, including retries, because each retry also goes through saveProfile.
     */
    private AccountInfo updatedInfo;
    /**
     * Parent folder of the first image picked since the last successful save; null means there is
     * nothing to clean up.
     */
    private File avatarDir;

    public EditProfilePresenter(AccountInfo accountInfo,
                                EditProfileInteractor interactor) {
        this.accountInfo = accountInfo;
        this.interactor = interactor;

        nameValidator = new NotEmptyValidator();
    }


    @Override
    public final void attachView(Object view) {
        super.attachView(view);
        ((EditProfileView) this.view).disableDobTyping();

        ((EditProfileView) this.view).setName(accountInfo.getOwnerName());

        // Location and about are set only when non-empty; otherwise the view's fields are left as
        // they are.
        if (NotEmptyValidator.isNotEmpty(accountInfo.getOwnerLocation())) {
            ((EditProfileView) this.view).setLocation(accountInfo.getOwnerLocation());
        }

        if (NotEmptyValidator.isNotEmpty(accountInfo.getAbout())) {
            ((EditProfileView) this.view).setAbout(accountInfo.getAbout());
        }

        Gender gender = accountInfo.getGender();
        // Code 0 means no gender, so nothing is checked. A code equal to FEMALE's checks female,
        // and any other non-zero code checks male.
        if (gender != null && gender.getCode() != 0) {
            if (gender.getCode() == Gender.FEMALE.getCode()) {
                ((EditProfileView) this.view).checkFemale();
            } else {
                ((EditProfileView) this.view).checkMale();
            }
        }

        DOB dob = accountInfo.getDob();
        // A null date leaves the view's dob null and its field blank.
        if (dob != null) {
            ((EditProfileView) this.view).setDateOfBirth(dob);
        }

        // The avatar image is loaded only when an avatar id is present.
        if (NotEmptyValidator.isNotEmpty(accountInfo.getAvatarId())) {
            ((EditProfileView) this.view).showImage(accountInfo.getAvatar());
        }

        ((EditProfileView) this.view).setHidePhone(accountInfo.isHidePhone());

        // If a save is still running when a view attaches, progress is shown again so the form
        // stays hidden until the result arrives.
        if (interactor.isInProgress()) {
            ((EditProfileView) view).showProgress();
        }
    }

    /*
     * Destroy
     */
    @Override
    public final void destroy() {
        super.destroy();
        // Cancels the interactor's current work together with the presenter.
        interactor.cancel();
    }

    /*
     * Save
     */
    public final void saveProfile() {
        // Starts from a new AccountInfo each time, so only the fields set below are sent; values
        // of the original account not copied here are absent.
        updatedInfo = new AccountInfo();
        updatedInfo.setOwnerName(((EditProfileView) view).getName());
        updatedInfo.setOwnerLocation(((EditProfileView) view).getLocation());
        updatedInfo.setAbout(((EditProfileView) view).getAbout());
        updatedInfo.setGender(((EditProfileView) view).getGender());
        updatedInfo.setDob(((EditProfileView) view).getDateOfBirth());

        // The existing avatar id is copied along with an Image holding only that id. A newly
        // picked file travels separately as the third updateProfile argument and is null when none
        // was picked.
        if (((EditProfileView) view).getAvatarId() != null) {
            updatedInfo.setAvatarId(((EditProfileView) view).getAvatarId());
            updatedInfo.setAvatar(new Image(((EditProfileView) view).getAvatarId(), null, null));
        }

        updatedInfo.setHidePhone(((EditProfileView) view).isHidePhone());

        interactor.updateProfile(this, updatedInfo, ((EditProfileView) view).getImageFile());
    }

    /**
     * Clears the name error before hiding the form behind the progress bar.
     */
    @Override
    public final void onSaveStarted() {
        ((EditProfileView) view).clearNameError();
        ((EditProfileView) view).showProgress();
    }

    @Override
    public final void onSaveSucceeded(AccountInfo accountInfo) {
        // Callbacks can arrive after the view has detached; in that case nothing is shown and the
        // folders are not cleaned.
        if (view != null) {
            ((EditProfileView) view).hideProgress();
            ((EditProfileView) view).showSaveSuccess(accountInfo);

            // Cleanup runs only if an image was picked. It empties both the compression output
            // folder and the picker folder, then resets avatarDir so the next pick records its
            // folder again.
            if (avatarDir != null) {
                FileUtil.deleteDirectoryContents(ImageCompressionUtil.getImageDirectory(((EditProfileView) view).getViewContext()));
                FileUtil.deleteDirectoryContents(avatarDir);
                avatarDir = null;
            }
        }
    }

    @Override
    public final void onSaveFailed(ErrorResponse errors) {
        if (view != null) {
            ((EditProfileView) view).hideProgress();
            ((EditProfileView) view).showError(errors);
        }
    }

    @Override
    public final void onValidationFailed(ErrorResponse errors) {
        if (view != null) {
            ((EditProfileView) view).hideProgress();

            // Field errors are shown only for a ValidationError. For example, invalid fields name
            // and dob call showNameError and showDobError, unknown field names are skipped, and
            // the update-error snackbar follows in every case.
            if (errors instanceof ValidationError) {
                Set<String> invalidFields = ((ValidationError) errors).invalidFields;
                if (!invalidFields.isEmpty()) {
                    for (String field : invalidFields) {
                        switch (field) {
                            case "data.attributes.name":
                                ((EditProfileView) this.view).showNameError();
                                break;
                            case "data.attributes.location":
                                ((EditProfileView) this.view).showLocationError();
                                break;
                            case "data.attributes.about":
                                ((EditProfileView) this.view).showAboutError();
                                break;
                            case "data.attributes.dob":
                                ((EditProfileView) this.view).showDobError();
                                break;
                            default:
                                break;
                        }
                    }
                }
            }

            ((EditProfileView) this.view).showUpdateError(errors);
        }
    }

    @Override
    public final void onNameInvalid() {
        ((EditProfileView) view).showNameError();
    }

    public final void openImagePicker() {
        ((EditProfileView) view).openImageChooser();
    }

    public final void onImageSelected(File imageFile) {
        // Only the first pick records its folder; later picks before a successful save keep the
        // same one.
        if (avatarDir == null) {
            avatarDir = imageFile.getParentFile();
        }

        // Compresses the image to the view's avatar size for both width and height; the result
        // comes back through onCompressed.
        ImageCompressionUtil.compressImage(this, ((EditProfileView) view).getViewContext(),
                Uri.fromFile(imageFile), ((EditProfileView) view).getAvatarSize(), ((EditProfileView) view).getAvatarSize());
    }

    /**
     * Shows the compressed file, which the view also keeps as the file to upload.
     */
    @Override
    public final void onCompressed(File entity) {
        ((EditProfileView) view).showPickedImage(entity);
    }
}
