/*
 * Presenter for the new-password screen. It passes the view's account id, JWT and password fields
 * to NewPasswordInteractor and acts as its listener. Validation callbacks mark the matching field,
 * the start and finish callbacks toggle progress, success leads back to login, and errors appear
 * on fields and in a Snackbar. Because the presenter outlives view recreation, it shows progress
 * again on attach while a request runs. On completion it touches the view only if one is attached.
 */
package com.evrovex.ui.newpassword;

import com.evrovex.api.error.ErrorResponse;
import com.evrovex.api.error.ValidationError;
import com.evrovex.domain.interactor.NewPasswordInteractor;
import com.evrovex.domain.listener.NewPasswordSettingListener;
import com.evrovex.ui.mvp.BasePresenter;

import java.util.Set;

public class NewPasswordPresenter extends BasePresenter implements NewPasswordSettingListener {

    private NewPasswordInteractor interactor;

    public NewPasswordPresenter(NewPasswordInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public final void attachView(Object view) {
        // Any view other than a NewPasswordView throws ClassCastException here.
        final NewPasswordView newPasswordView = (NewPasswordView) view;

        super.attachView(newPasswordView);

        // A request started before recreation is still running, so the new view shows progress
        // straight away.
        if (interactor.isInProgress()) {
            newPasswordView.showProgress();
        }
    }

    @Override
    public final void destroy() {
        super.destroy();

        // Stops the interactor from calling back into a discarded presenter.
        interactor.detachListener();
    }

    public final void submitNewPassword() {
        // Needs an attached view, since every argument is read from it at call time.
        interactor.changePassword(
                this,
                ((NewPasswordView) view).getAccountId(),
                ((NewPasswordView) view).getAccountJwt(),
                ((NewPasswordView) view).getNewPassword(),
                ((NewPasswordView) view).getConfirmPassword());
    }

    @Override
    public final void onNewPasswordEmpty() {
        ((NewPasswordView) view).showNewPasswordRequired();
    }

    @Override
    public final void onConfirmPasswordEmpty() {
        ((NewPasswordView) view).showConfirmPasswordRequired();
    }

    @Override
    public final void onNewPasswordInvalid() {
        ((NewPasswordView) view).showNewPasswordInvalid();
    }

    @Override
    public final void onConfirmPasswordInvalid() {
        ((NewPasswordView) view).showConfirmPasswordInvalid();
    }

    @Override
    public final void onPasswordsMismatch() {
        ((NewPasswordView) view).showNewPasswordWeak();
    }

    @Override
    public final void onSubmitStarted() {
        ((NewPasswordView) view).clearErrors();
        ((NewPasswordView) view).showProgress();
    }

    @Override
    public final void onSuccess() {
        // A result that arrives while no view is attached is dropped.
        if (view != null) {
            ((NewPasswordView) view).hideProgress();
            ((NewPasswordView) view).showSuccess();
            ((NewPasswordView) view).navigateToLogin();
        }
    }

    @Override
    public final void onError(ErrorResponse error) {
        if (view != null) {
            ((NewPasswordView) view).hideProgress();

            if (error instanceof ValidationError) {
                final ValidationError validationError = (ValidationError) error;
                final Set<String> fields = validationError.invalidFields;

                if (!fields.isEmpty()) {
                    for (String field : fields) {
                        // Field names that match neither case are ignored. For example,
                        // {"data.attributes.new_password"} marks only the new password field, and
                        // the Snackbar still appears afterwards.
                        switch (field) {

                            case "data.attributes.new_password":
                                ((NewPasswordView) view).showNewPasswordRequired();
                                break;

                            case "data.attributes.confirm_password":
                                ((NewPasswordView) view).showConfirmPasswordRequired();
                                break;
                        }
                    }
                }
            }

            ((NewPasswordView) view).showError(error);
        }
    }
}
