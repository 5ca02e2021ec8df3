/*
 * Updates the session account's profile in up to two asynchronous steps. When an image file is
 * given, it is uploaded first and its returned id is written onto the account info; saveProfile
 * then patches the account with the edited fields. Every upload or patch failure goes through
 * onError. inProgress is raised after the name check and lowered only at the final success or in
 * onError, so it stays set across both steps.
 */
package com.evrovex.domain.interactor;

import com.evrovex.api.PictomaticApi;
import com.evrovex.api.PigeonApi;
import com.evrovex.api.error.ErrorResponse;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.api.error.ValidationError;
import com.evrovex.api.model.AccountInfo;
import com.evrovex.api.model.Image;
import com.evrovex.api.model.UploadedImage;
import com.evrovex.api.util.JsonBuilder;
import com.evrovex.data.UserSession;
import com.evrovex.domain.listener.EditProfileListener;
import com.evrovex.util.validator.Validator;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Uploads the picked avatar (if any), then patches the account with the edited fields. On success
 * the session's account info takes the edited fields and is handed to the listener.
 */
public class EditProfileInteractorImpl extends BaseInteractorImpl implements EditProfileInteractor {

    private Validator<String> nameValidator;
    private PigeonApi pigeonApi;
    private PictomaticApi pictomaticApi;
    private ErrorResponseFactory errorResponseFactory;
    private UserSession session;
    private EditProfileListener listener;

    public EditProfileInteractorImpl(Validator<String> nameValidator, PigeonApi pigeonApi, PictomaticApi pictomaticApi,
                                     ErrorResponseFactory errorResponseFactory, UserSession session) {
        this.nameValidator = nameValidator;
        this.pigeonApi = pigeonApi;
        this.pictomaticApi = pictomaticApi;
        this.errorResponseFactory = errorResponseFactory;
        this.session = session;
    }

    @Override
    public final void updateProfile(EditProfileListener listener, final AccountInfo accountInfo, File image) {
        // Validation callbacks use the listener unchecked, so it must be non-null. The owner name
        // is the only field checked locally.
        this.listener = listener;

        if (!nameValidator.validate(accountInfo.getOwnerName())) {
            listener.onNameInvalid();
            return;
        }

        listener.onSaveStarted();
        inProgress = true;

        // Without an image the patch is sent at once, carrying whatever avatar id accountInfo
        // already holds, possibly null.
        if (image == null) {
            saveProfile(accountInfo);
            return;
        }

        String authHeader = "Bearer " + session.getAccessToken();
        RequestBody imageBody = RequestBody.create(MediaType.parse("image/*"), image);
        RequestBody source = RequestBody.create(MediaType.parse("text/plain"), "android_app");
        pictomaticApi.uploadImage(authHeader, imageBody, source).enqueue(new Callback<UploadedImage>() {
            @Override
            public final void onResponse(Call<UploadedImage> call, Response<UploadedImage> response) {
                if (response.raw().isSuccessful()) {
                    // This changes the caller's accountInfo: it gets the new id and an Image
                    // holding only that id, so both the patch and the later merge carry the new
                    // avatar.
                    String imageId = response.body().imageId;
                    accountInfo.setAvatarId(imageId);
                    accountInfo.setAvatar(new Image(imageId, null, null));
                    saveProfile(accountInfo);
                } else {
                    onError(errorResponseFactory.createFromResponse(response));
                }
            }

            @Override
            public final void onFailure(Call<UploadedImage> call, Throwable t) {
                onError(errorResponseFactory.createFromFailure());
            }
        });
    }

    final void saveProfile(final AccountInfo accountInfo) {
        String userId = session.getUserId();
        String authHeader = "Bearer " + session.getAccessToken();
        // Every editable field is passed on each save, not only the changed ones.
        String json = JsonBuilder.buildUpdateProfileRequest(userId, accountInfo.getOwnerName(),
                accountInfo.getOwnerLocation(), accountInfo.getAbout(), accountInfo.getGender(), accountInfo.getDob(),
                accountInfo.getAvatarId(), accountInfo.isHidePhone());
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), json);
        pigeonApi.updateAccount(authHeader, userId, body).enqueue(new Callback<ResponseBody>() {
            @Override
            public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.raw().isSuccessful()) {
                    // The session's copy is updated only after the server accepts the patch, so a
                    // failed save leaves it untouched.
                    AccountInfo saved = mergeIntoSession(accountInfo);
                    if (listener != null) {
                        listener.onSaveSucceeded(saved);
                    }
                    inProgress = false;
                } else {
                    onError(errorResponseFactory.createFromResponse(response));
                }
            }

            @Override
            public final void onFailure(Call<ResponseBody> call, Throwable t) {
                onError(errorResponseFactory.createFromFailure());
            }
        });
    }

    /**
     * The edited fields replace those of the session's account info, which keeps its ids and phone.
     */
    final AccountInfo mergeIntoSession(AccountInfo edited) {
        // If no account info is stored yet, the edited object is returned but not written to the
        // session.
        AccountInfo stored = session.getAccountInfo();
        if (stored == null) {
            return edited;
        }
        stored.setOwnerName(edited.getOwnerName());
        stored.setOwnerLocation(edited.getOwnerLocation());
        stored.setAbout(edited.getAbout());
        stored.setGender(edited.getGender());
        stored.setDob(edited.getDob());
        // A null avatar id means no new image, so the stored avatar stays. For example, saving
        // only a new name keeps the old picture.
        if (edited.getAvatarId() != null) {
            stored.setAvatarId(edited.getAvatarId());
            stored.setAvatar(edited.getAvatar());
        }
        // The phone-visibility flag is always overwritten, unlike the avatar.
        stored.setHidePhone(edited.isHidePhone());
        // The stored object is changed in place and then written back through the setter. The
        // listener receives this merged object, not the edited one.
        session.setAccountInfo(stored);
        return stored;
    }

    final void onError(ErrorResponse error) {
        if (listener != null) {
            // A ValidationError goes to onValidationFailed; any other error goes to onSaveFailed.
            if (error instanceof ValidationError) {
                listener.onValidationFailed(error);
            } else {
                listener.onSaveFailed(error);
            }
        }
        // Reset even when the listener was cancelled, so every error path clears the flag.
        inProgress = false;
    }

    @Override
    public final void cancel() {
        // Only detaches the listener. A running upload or patch still completes and still updates
        // the session on success.
        listener = null;
    }
}
