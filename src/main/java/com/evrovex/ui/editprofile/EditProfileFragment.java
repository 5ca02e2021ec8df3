/*
 * Profile editing screen that acts as the view side of a presenter pair: it fills and reads form
 * fields when the presenter asks and forwards taps to it. A save reads name, location, about,
 * gender, date of birth, avatar id, picked image file and the hide-phone switch back into the
 * presenter through the getters. An avatar tap passes through a runtime-permission aspect before
 * the presenter opens the chooser. The picked file comes back through onActivityResult, is
 * compressed by the presenter and returns through showPickedImage, which keeps it in avatarFile.
 * The date field takes no typing; the date picker supplies both dob and its formatted text.
 */
package com.evrovex.ui.editprofile;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.SwitchCompat;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.canelmas.let.AskPermission;
import com.canelmas.let.DeniedPermission;
import com.canelmas.let.Let;
import com.canelmas.let.LetAspect;
import com.canelmas.let.RuntimePermissionListener;
import com.canelmas.let.RuntimePermissionRequest;
import com.evrovex.ArotApplication;
import com.evrovex.R;
import com.evrovex.api.error.ErrorResponse;
import com.evrovex.api.model.AccountInfo;
import com.evrovex.api.model.DOB;
import com.evrovex.api.model.Gender;
import com.evrovex.api.model.Image;
import com.evrovex.data.UserSession;
import com.evrovex.di.editprofile.EditProfileModule;
import com.evrovex.ui.mvp.BasePresenterFragment;
import com.evrovex.ui.mvp.Presenter;
import com.evrovex.util.ImageLoader;
import com.evrovex.util.ImageUtil;
import com.evrovex.util.KeyboardUtil;
import com.google.android.gms.analytics.HitBuilders;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.parceler.Parcels;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

public class EditProfileFragment extends BasePresenterFragment implements RuntimePermissionListener, DatePicker,
        EditProfileView {
    // Join point through which the upload click is routed to the permission aspect
    private static final JoinPoint.StaticPart UPLOAD_AVATAR_JOIN_POINT;
    public static final String TAG;

    static {
        Factory factory = new Factory("EditProfileFragment.java", EditProfileFragment.class);
        // Describes the execution of onClickUploadAvatar as a static join point;
        // onClickUploadAvatar wraps it in a runtime join point on each tap.
        UPLOAD_AVATAR_JOIN_POINT = factory.makeSJP("method-execution",
                factory.makeMethodSig("0", "onClickUploadAvatar", "com.evrovex.ui.editprofile.EditProfileFragment", "", "", "",
                "void"), 209);
        TAG = EditProfileFragment.class.getName();
    }

    @BindView(R.id.uploadImageView)
    RoundedImageView uploadImageView;

    @BindView(R.id.avatarImageView)
    RoundedImageView avatarImageView;

    @BindView(R.id.nameLayout)
    TextInputLayout nameLayout;
    @BindView(R.id.nameEditText)
    TextInputEditText nameEditText;

    @BindView(R.id.locationLayout)
    TextInputLayout locationLayout;
    @BindView(R.id.locationEditText)
    TextInputEditText locationEditText;

    @BindView(R.id.aboutLayout)
    TextInputLayout aboutLayout;

    @BindView(R.id.aboutEditText)
    TextInputEditText aboutEditText;
    @BindView(R.id.genderLayout)
    TextInputLayout genderLayout;
    @BindView(R.id.dobLayout)
    TextInputLayout dobLayout;

    @BindView(R.id.dobEditText)
    TextInputEditText dobEditText;
    @BindView(R.id.gender_group)
    RadioGroup genderGroup;
    @BindView(R.id.radio_male)
    RadioButton male;
    @BindView(R.id.radio_female)
    RadioButton female;

    @BindView(R.id.hidePhone)
    SwitchCompat hidePhone;
    @BindView(R.id.saveButton)
    Button saveButton;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.content_view)
    View contentView;

    /**
     * Assigned in onCreate and also by the members injector, so whichever of the two runs later
     * decides the instance.
     */
    DatePickerHelper datePickerHelper;

    ImageLoader imageLoader;
    ResultListener resultListener;
    /**
     * Set only by the members injector; showSaveSuccess skips analytics while it is null.
     */
    UserSession userSession;
    /**
     * Filled from the "account_info" argument by the extra injector; createPresenter and
     * getAvatarId read it, so it must be set before either runs.
     */
    AccountInfo accountInfo;
    /**
     * Stays UNDEFINED until one of the radio buttons reports being checked.
     */
    private Gender gender = Gender.UNDEFINED;
    /**
     * Null until the presenter or the date picker supplies a date; passed to the picker as its
     * starting value.
     */
    private DOB dob;
    /**
     * Compressed image chosen on this screen; null until showPickedImage runs, and handed to the
     * save as the upload file.
     */
    private File avatarFile;
    EditProfilePresenter presenter;

    @NonNull
    @Override
    public final Presenter createPresenter() {
        // Injects this fragment through the edit-profile component built from the activity and
        // accountInfo, then returns the presenter field that injection just filled.
        ArotApplication.getInstance(getActivity()).appComponent.editProfileComponent(new EditProfileModule(getActivity(), accountInfo))
                .inject(this);
        return presenter;
    }

    public static EditProfileFragment newInstance(AccountInfo accountInfo) {
        Bundle args = new Bundle();
        // Wrapped with Parceler under the same key that the extra injector reads back into
        // accountInfo.
        args.putParcelable("account_info", Parcels.wrap(accountInfo));
        EditProfileFragment fragment = new EditProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        imageLoader = ArotApplication.getInstance(getActivity()).getImageLoader();
        datePickerHelper = new DatePickerHelper(getActivity());
        // Throws ClassCastException if the host activity does not implement ResultListener.
        resultListener = ((ResultListener) getActivity());

        // The fields above are assigned before super.onCreate, so they are already set when the
        // base class's onCreate runs.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.fragment_edit_profile;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the progress bar's visibility constant under "progress_bar_visibility".
        outState.putInt("progress_bar_visibility", progressBar.getVisibility());
    }

    @Override
    public final void clearNameError() {
        nameLayout.setError(null);
    }

    @OnClick
    void onClickSave() {
        // Hides the soft keyboard before the presenter reads the fields and starts the save.
        KeyboardUtil.hideKeyboard(this);
        ((EditProfilePresenter) presenterDelegate.presenter).saveProfile();
    }

    @OnFocusChange
    void onClickDob(boolean focused) {
        // One tap can fire both this focus handler and the click handler; the isShowing check
        // keeps a second picker from opening.
        if (focused && !datePickerHelper.isShowing()) {
            datePickerHelper.show(this, dob);
        }
    }

    @OnClick
    void onClickDob() {
        // Same guard as the focus handler, so clicking while the picker is open does nothing.
        if (!datePickerHelper.isShowing()) {
            datePickerHelper.show(this, dob);
        }
    }

    @Override
    public final void disableDobTyping() {
        // TYPE_NULL blocks text entry, so the field changes only through onDateTextChanged or
        // setDateOfBirth.
        dobEditText.setInputType(InputType.TYPE_NULL);
    }

    @Override
    public final void showProgress() {
        contentView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideProgress() {
        contentView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onShowPermissionRationale(List<String> permissions, RuntimePermissionRequest request) {

    }

    // Body of onClickUploadAvatar, run by the permission aspect
    static final void pickAvatarImage(EditProfileFragment editProfileFragment) {
        ((EditProfilePresenter) editProfileFragment.presenterDelegate.presenter).openImagePicker();
    }

    @OnClick
    @AskPermission({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE})
    void onClickUploadAvatar() {
        try {
            // Each tap wraps the call in a closure that carries this fragment and a fresh join
            // point, then hands it to LetAspect. The aspect checks the three permissions and runs
            // the closure, and with it pickAvatarImage, when it proceeds.
            JoinPoint joinPoint = Factory.makeJP(UPLOAD_AVATAR_JOIN_POINT, this, this);
            LetAspect aspect = LetAspect.aspectOf();
            Object[] state = {this, joinPoint};
            aspect.annotatedMethods(new EditProfileFragment$AjcClosure1(state).linkClosureAndJoinPoint(), this);
        } catch (Throwable thrown) {
            // Any Throwable, checked ones included, is rethrown unchanged through rethrow$.
            throw rethrow$(thrown);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // EasyImage decides whether the result belongs to its chooser. A picked file goes to the
        // presenter for compression and comes back later through showPickedImage.
        EasyImage.handleActivityResult(requestCode, resultCode, data, getActivity(), new DefaultCallback() {
            @Override
            public final void onImagePicked(File imageFile) {
                ((EditProfilePresenter) presenterDelegate.presenter).onImageSelected(imageFile);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the system's permission results to Let, with this fragment as the listener.
        Let.handle(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionDenied(List<DeniedPermission> deniedPermissions) {

    }

    @Override
    public final void openImageChooser() {
        // Opens EasyImage's chooser with the localized title; the user's choice arrives in
        // onActivityResult.
        EasyImage.openChooser(this, getString(R.string.title_select_picture));
    }

    @Override
    public final void showPickedImage(File imageFile) {
        // Keeping the file here makes getImageFile return it on the next save.
        avatarFile = imageFile;
        avatarImageView.setScaleType(ImageView.ScaleType.CENTER);
        imageLoader.load(getActivity(), imageFile.toString(), avatarImageView);
    }

    @Override
    public final int getAvatarSize() {
        // Dimension converted to pixels and truncated to int; the presenter uses it as both width
        // and height when compressing a picked image.
        return (int) getResources().getDimension(R.dimen.profile_image_size);
    }

    @Override
    public final Context getViewContext() {
        return getActivity();
    }

    @OnCheckedChanged
    void onMaleSelected(boolean isChecked) {
        // Only a checked event changes gender. When this button is unchecked, the value is left
        // for the newly checked button's handler to set.
        if (isChecked) {
            gender = Gender.MALE;
        }
    }

    @OnCheckedChanged
    void onFemaleSelected(boolean isChecked) {
        if (isChecked) {
            gender = Gender.FEMALE;
        }
    }

    /*
     * Account Info
     */
    @Override
    public final void setName(String name) {
        nameEditText.setText(name);
        // Moves the cursor to the end of the text; name must be non-null because its length is
        // read.
        nameEditText.setSelection(name.length());
    }

    @Override
    public final void setLocation(String address) {
        locationEditText.setText(address);
        // Same end-of-text cursor placement as setName; address must be non-null.
        locationEditText.setSelection(address.length());
    }

    @Override
    public final void setAbout(String about) {
        aboutEditText.setText(about);
        // Same cursor placement; about must be non-null.
        aboutEditText.setSelection(about.length());
    }

    @Override
    public final void checkMale() {
        // Checking the radio fires its bound listener, which calls onMaleSelected, so gender
        // follows.
        male.setChecked(true);
    }

    @Override
    public final void checkFemale() {
        female.setChecked(true);
    }

    @Override
    public final void setDateOfBirth(DOB dob) {
        // dob is stored even when it is not displayed, so the picker still opens on it.
        this.dob = dob;

        // Text appears only when day and month are both non-zero. For example, day 0 and month 5
        // leave the field blank while dob is still kept.
        if (!(dob.getDay() == 0 || dob.getMonth() == 0)) {
            dobEditText.setText(DatePickerHelper.formatDate(dob));
        }
    }

    @Override
    public final void showImage(Image avatar) {
        // Requests the avatar URL for the profile image size in pixels; the avatar drawable serves
        // as both placeholder and error image.
        int size = (int) getResources().getDimension(R.dimen.profile_image_size);
        imageLoader.loadImage(getActivity(), avatar.getUrl(size), avatarImageView, R.drawable.avatar, R.drawable.avatar);
    }

    @Override
    public final void showNameError() {
        // The presenter maps validation fields here: name goes to showNameError, location to
        // showLocationError, about to showAboutError, and dob to showDobError.
        nameLayout.setError(getString(R.string.error_invalid_name));
    }

    @Override
    public final void showLocationError() {
        locationLayout.setError(getString(R.string.error_invalid_address));
    }

    @Override
    public final void showAboutError() {
        aboutLayout.setError(getString(R.string.error_invalid_about));
    }

    @Override
    public final void showDobError() {
        dobLayout.setError(getString(R.string.error_invalid_dob));
    }

    @Override
    public final void showError(ErrorResponse errors) {
        // Retry calls saveProfile again, which re-reads every field, so edits made after the
        // failure are included in the retry.
        Snackbar.make(getView(), errors.getErrorMessage(), Snackbar.LENGTH_LONG)
                .setAction(R.string.retry, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((EditProfilePresenter) presenterDelegate.presenter).saveProfile();
                    }
                })
                .show();
    }

    @Override
    public final void showSaveSuccess(AccountInfo accountInfo) {
        Toast.makeText(getActivity(), "Profile updated successfully", Toast.LENGTH_SHORT).show();
        // Passes the account that the presenter received from the save to the host activity.
        resultListener.onAccountUpdated(accountInfo);

        // The analytics label is the session's user id, so the event is sent only when a session
        // was injected.
        if (userSession != null) {
            tracker.send(new HitBuilders.EventBuilder().setCategory("Account")
                    .setAction("Update").setLabel(userSession.getUserId()).build());
        }
    }

    @Override
    public final void showUpdateError(ErrorResponse errors) {
        // Same retry as showError; the presenter calls this after showing any field errors for a
        // validation failure.
        Snackbar.make(getView(), errors.getErrorMessage(), Snackbar.LENGTH_LONG)
                .setAction(R.string.retry, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((EditProfilePresenter) presenterDelegate.presenter).saveProfile();
                    }
                })
                .show();
    }

    @Override
    public final String getName() {
        // The presenter stores this as the owner name. getLocation supplies the location and
        // getAbout the about text.
        return nameEditText.getText().toString();
    }

    @Override
    public final String getLocation() {
        return locationEditText.getText().toString();
    }

    @Override
    public final String getAbout() {
        return aboutEditText.getText().toString();
    }

    @Override
    public final Gender getGender() {
        // UNDEFINED unless a radio button has been checked since the fragment was created.
        return gender;
    }

    @Override
    public final DOB getDateOfBirth() {
        return this.dob;
    }

    @Override
    public final File getImageFile() {
        // Null when no new image has been picked.
        return avatarFile;
    }

    /*
     * Date picker interface
     */

    @Override
    public final void onDateSet(DOB dateOfBirth) {
        // Only stores the date; the field text arrives separately through onDateTextChanged.
        this.dob = dateOfBirth;
    }

    @Override
    public final void onDateTextChanged(String formatted) {
        dobEditText.setText(formatted);
    }

    /*
     * Avatar
     */

    @Override
    public final String getAvatarId() {
        // Always the id from the account the screen was opened with, unaffected by a newly picked
        // image.
        return accountInfo.getAvatarId();
    }

    @Override
    public final void setHidePhone(boolean aBoolean) {
        // The hidePhone switch state. isHidePhone reads it back into the update's hidePhone
        // flag.
        hidePhone.setChecked(aBoolean);
    }

    @Override
    public final boolean isHidePhone() {
        return hidePhone.isChecked();
    }

    /**
     * Throws the given Throwable as it is. The unchecked cast to T lets a checked exception escape
     * without a throws clause, and the RuntimeException return type lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
