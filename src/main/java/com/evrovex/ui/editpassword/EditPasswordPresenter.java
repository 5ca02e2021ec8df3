/*
 * Mediates between EditPasswordView and EditPasswordInteractor. changePassword clears the view's
 * errors and hands the three strings to the interactor, with this presenter as listener. The
 * interactor then calls back for the start, per-field local errors, a mismatch, a server error or
 * success. attachView restores the loading state if a change is still in progress, and destroy
 * clears the interactor.
 */
package com.evrovex.ui.editpassword;

import com.evrovex.api.error.ErrorResponse;
import com.evrovex.api.error.ValidationError;
import com.evrovex.domain.interactor.EditPasswordInteractor;
import com.evrovex.domain.listener.EditPasswordListener;
import com.evrovex.ui.mvp.BasePresenter;

import java.util.Set;

public class EditPasswordPresenter extends BasePresenter implements EditPasswordListener {

    private EditPasswordInteractor interactor;

    @Override public final void attachView(Object view) {
        super.attachView(view);
        if (interactor.isInProgress()) {
            ((EditPasswordView) view).showLoading();
        }
    }

    public EditPasswordPresenter(EditPasswordInteractor interactor) {
        this.interactor = interactor;
    }

    @Override public final void destroy() {
        super.destroy();
        interactor.clear();
    }

    public final void changePassword(String currentPassword, String newPassword, String confirmPassword) {
        ((EditPasswordView) view).clearErrors();
        interactor.editPassword(this, currentPassword, newPassword, confirmPassword);
    }

    @Override public final void onChangeStarted() {
        ((EditPasswordView) view).showLoading();
    }

    /**
     * Shows the snackbar first. For a ValidationError it then marks each invalid field by key,
     * skipping unknown keys, and hides loading last. Example: invalidFields
     * {"data.attributes.new_password", "data.attributes.email"} calls showNewPasswordError once
     * and ignores the email key.
     */
    @Override public final void onError(ErrorResponse error) {
        if (view != null) {
            ((EditPasswordView) view).showError(error);
            if (error instanceof ValidationError) {
                Set<String> errors = ((ValidationError) error).invalidFields;
                if (!errors.isEmpty()) {
                    for (String errorKey : errors) {
                        switch (errorKey) {
                            case "data.attributes.current_password":
                                ((EditPasswordView) view).showCurrentPasswordError();
                                break;
                            case "data.attributes.new_password":
                                ((EditPasswordView) view).showNewPasswordError();
                                break;
                            case "data.attributes.confirm_password":
                                ((EditPasswordView) view).showConfirmPasswordError();
                                break;
                        }
                    }
                }
            }
            ((EditPasswordView) view).hideLoading();
        }
    }

    /**
     * These four map the interactor's local validation results one to one onto the view's field
     * error methods.
     */
    @Override public final void onCurrentPasswordError() {
        ((EditPasswordView) view).showCurrentPasswordError();
    }

    @Override public final void onNewPasswordError() {
        ((EditPasswordView) view).showNewPasswordError();
    }

    @Override public final void onConfirmPasswordError() {
        ((EditPasswordView) view).showConfirmPasswordError();
    }

    @Override
    public final void onPasswordsMismatch() {
        ((EditPasswordView) view).showPasswordsMismatchError();
    }

    /**
     * onPasswordChanged finishes the activity, and hideLoading still runs afterwards on the same
     * view.
     */
    @Override public final void onChangeSuccess() {
        if (view != null) {
            ((EditPasswordView) view).onPasswordChanged();
            ((EditPasswordView) view).hideLoading();
        }
    }
}
