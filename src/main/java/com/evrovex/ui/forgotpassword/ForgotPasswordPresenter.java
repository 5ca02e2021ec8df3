/*
 * Sits between ForgotPasswordView and ForgotPasswordInteractor. sendVerificationCode reads the
 * phone number from the attached view and passes it to the interactor with this presenter as the
 * listener. The interactor reports back through onSendStarted, onPhoneNumberInvalid, onSendSuccess
 * and onSendFailure. attachView shows loading again when a request is still running, so a
 * recreated view picks up a send that is already underway. destroy cancels the interactor.
 * onSendSuccess and onSendFailure check for a detached view, while onSendStarted,
 * onPhoneNumberInvalid and sendVerificationCode expect a view to be attached.
 */
package com.evrovex.ui.forgotpassword;

import com.evrovex.api.error.ErrorResponse;
import com.evrovex.api.error.ValidationError;
import com.evrovex.api.model.RecoverAccount;
import com.evrovex.domain.interactor.ForgotPasswordInteractor;
import com.evrovex.domain.listener.ForgotPasswordListener;
import com.evrovex.ui.mvp.BasePresenter;

import java.util.Set;

public class ForgotPasswordPresenter extends BasePresenter implements ForgotPasswordListener {

    private ForgotPasswordInteractor interactor;

    @Override public final void attachView(Object view) {
        ForgotPasswordView forgotPasswordView = (ForgotPasswordView) view;
        super.attachView(forgotPasswordView);
        // Without this, a view reattached during a send would show the form with no progress
        // indicator until the result arrived.
        if (interactor.isInProgress()) {
            forgotPasswordView.showLoading();
        }
    }

    @Override public final void destroy() {
        super.destroy();
        interactor.cancel();
    }

    public ForgotPasswordPresenter(ForgotPasswordInteractor interactor) {
        this.interactor = interactor;
    }

    public final void sendVerificationCode() {
        // The number is read when this is called and includes the country-code prefix that the
        // fragment keeps in the field.
        interactor.sendRecoverCode(this, ((ForgotPasswordView) view).getPhoneNumber());
    }

    @Override public final void onSendStarted() {
        ((ForgotPasswordView) view).clearPhoneNumberError();
        ((ForgotPasswordView) view).showLoading();
    }

    @Override public final void onPhoneNumberInvalid() {
        ((ForgotPasswordView) view).showPhoneNumberError();
    }

    @Override public final void onSendSuccess(RecoverAccount recoverAccount) {
        if (view != null) {
            ((ForgotPasswordView) view).hideLoading();
            ((ForgotPasswordView) view).showCodeSentMessage();
            ((ForgotPasswordView) view).openVerification(recoverAccount);
        }
    }

    @Override public final void onSendFailure(ErrorResponse errorResponse) {
        if (view != null) {
            ((ForgotPasswordView) view).hideLoading();
            // For a ValidationError, each invalid field name is checked, and only
            // data.attributes.phone_number maps to an inline error. Other names are ignored.
            // showError still runs afterwards for every failure, so a phone validation error
            // appears both inline and in a snackbar.
            if (errorResponse instanceof ValidationError) {
                Set<String> errorFields = ((ValidationError) errorResponse).invalidFields;
                if (!errorFields.isEmpty()) {
                    for (String field : errorFields) {
                        switch (field) {
                            case "data.attributes.phone_number":
                                ((ForgotPasswordView) view).showPhoneNumberError();
                                break;
                        }
                    }
                }
            }
            ((ForgotPasswordView) view).showError(errorResponse);
        }
    }
}
