/*
 * Drives the verification screen. It sends the typed code to VerifyAccountInteractor and resend
 * requests to SendVerificationCodeInteractor, registering itself as the listener for both. It
 * turns their callbacks into calls on the attached VerifyAccountView. attachView restores the
 * loading state if either request is still running, so a view reattached mid-request shows the
 * progress bar again. attachView then shows the phone number from the session. destroy tells both
 * interactors to clear their listener.
 */
package com.evrovex.ui.verifyaccount;

import com.evrovex.api.error.ErrorResponse;
import com.evrovex.api.error.ValidationError;
import com.evrovex.data.UserSession;
import com.evrovex.domain.interactor.SendVerificationCodeInteractor;
import com.evrovex.domain.interactor.VerifyAccountInteractor;
import com.evrovex.domain.listener.SendVerificationCodeListener;
import com.evrovex.domain.listener.VerifyAccountListener;
import com.evrovex.ui.mvp.BasePresenter;

import java.util.Set;

public class VerifyAccountPresenter extends BasePresenter implements
                                        SendVerificationCodeListener,
                                        VerifyAccountListener {

    private VerifyAccountInteractor verifyAccountInteractor;
    private SendVerificationCodeInteractor sendVerificationCodeInteractor;

    private UserSession userSession;

    @Override
    public final void attachView(Object object) {
        // The cast means attaching anything other than a VerifyAccountView throws
        // ClassCastException.
        VerifyAccountView view = (VerifyAccountView) object;
        super.attachView(view);
        // Either running request is enough to show loading. The matching hideLoading comes from
        // that request's result callback.
        if (verifyAccountInteractor.isInProgress() || sendVerificationCodeInteractor.isInProgress()) {
            view.showLoading();
        }
        // The phone number is read from the session again on every attach.
        view.showPhoneNumber(userSession.getPhoneNumber());
    }

    public VerifyAccountPresenter(VerifyAccountInteractor verifyAccountInteractor,
                                  SendVerificationCodeInteractor sendVerificationCodeInteractor,
                                  UserSession userSession) {
        super();
        this.verifyAccountInteractor = verifyAccountInteractor;
        this.sendVerificationCodeInteractor = sendVerificationCodeInteractor;
        this.userSession = userSession;
    }

    public final void verifyAccount(String verificationCode) {
        verifyAccountInteractor.verifyAccount(this, verificationCode);
    }

    public final void resendVerificationCode() {
        sendVerificationCodeInteractor.sendVerificationCode(this);
    }

    @Override
    public final void destroy() {
        super.destroy();
        // This presenter registered itself with both interactors, so both are told to drop their
        // listener.
        verifyAccountInteractor.clearListener();
        sendVerificationCodeInteractor.clearListener();
    }

    @Override
    public final void onResendStarted() {
        ((VerifyAccountView) view).showLoading();
    }

    @Override
    public final void onVerificationCodeInvalid() {
        ((VerifyAccountView) view).showCodeError();
    }

    @Override
    public final void onVerifySuccess() {
        // Results that arrive while no view is attached are dropped, not queued.
        if (view != null) {
            ((VerifyAccountView) view).clearCodeError();
            ((VerifyAccountView) view).hideLoading();
            ((VerifyAccountView) view).showVerifySuccess();
        }
    }

    @Override
    public final void onResendError(ErrorResponse errorResponse) {
        // Loading is hidden before the error Snackbar, so the Snackbar appears over the restored
        // content.
        if (view != null) {
            ((VerifyAccountView) view).hideLoading();
            ((VerifyAccountView) view).showResendError(errorResponse);
        }
    }

    @Override
    public final void onVerifyStarted() {
        ((VerifyAccountView) view).showLoading();
    }

    @Override
    public final void onResendSuccess() {
        if (view != null) {
            ((VerifyAccountView) view).hideLoading();
            ((VerifyAccountView) view).showResendSuccess();
        }
    }

    @Override
    public final void onVerifyError(ErrorResponse errorResponse) {
        // hideLoading comes first, and the general error is shown after any field error.
        if (view != null) {
            ((VerifyAccountView) view).hideLoading();
            // Only the "data.attributes.verification_code" field marks the code input; other field
            // names are ignored. For invalidFields {"data.attributes.verification_code",
            // "data.attributes.phone"}, showCodeError runs once and showError still follows.
            if (errorResponse instanceof ValidationError) {
                ValidationError error = (ValidationError) errorResponse;
                Set<String> validations = error.invalidFields;
                if (!validations.isEmpty()) {
                    for (String fieldName : validations) {
                        switch (fieldName) {
                            case "data.attributes.verification_code":
                                ((VerifyAccountView) view).showCodeError();
                                break;
                        }
                    }
                }
            }

            ((VerifyAccountView) view).showError(errorResponse);
        }
    }
}
