package com.evrovex.ui.forgotpasswordverification;

import com.evrovex.api.error.ErrorResponse;
import com.evrovex.api.error.ValidationError;
import com.evrovex.api.model.RecoverAccount;
import com.evrovex.domain.interactor.ForgotPasswordInteractor;
import com.evrovex.domain.interactor.ForgotPasswordVerificationInteractor;
import com.evrovex.domain.listener.ForgotPasswordListener;
import com.evrovex.domain.listener.ForgotPasswordVerificationListener;
import com.evrovex.ui.mvp.BasePresenter;

import java.util.Set;

/**
 * Drives the code screen of password recovery: verify the SMS code sent to the account's phone,
 * or send the code again. It receives the callbacks of both interactors.
 */
public class ForgotPasswordVerificationPresenter extends BasePresenter
        implements ForgotPasswordListener, ForgotPasswordVerificationListener {
    private ForgotPasswordInteractor forgotPasswordInteractor;
    private ForgotPasswordVerificationInteractor verificationInteractor;

    public ForgotPasswordVerificationPresenter(ForgotPasswordInteractor forgotPasswordInteractor,
                                               ForgotPasswordVerificationInteractor verificationInteractor) {
        this.forgotPasswordInteractor = forgotPasswordInteractor;
        this.verificationInteractor = verificationInteractor;
    }

    @Override
    public final void attachView(Object view) {
        // Any view that is not a ForgotPasswordVerificationView fails here with a
        // ClassCastException.
        ForgotPasswordVerificationView forgotPasswordVerificationView = (ForgotPasswordVerificationView) view;
        super.attachView(forgotPasswordVerificationView);
        forgotPasswordVerificationView.showPhoneNumber();

        // Shows the spinner again when a view is attached while a request started earlier is still
        // running.
        if (forgotPasswordInteractor.isInProgress() || verificationInteractor.isInProgress()) {
            forgotPasswordVerificationView.showLoading();
        }
    }

    public final void resendCode() {
        // Reads the phone from the attached view, so a view must be attached before this is
        // called.
        forgotPasswordInteractor.sendRecoverCode(this, ((ForgotPasswordVerificationView) view).getPhone());
    }

    public final void verify() {
        verificationInteractor.verify(this, ((ForgotPasswordVerificationView) view).getPhone(),
                ((ForgotPasswordVerificationView) view).getVerificationCode());
    }

    // Resending the code

    @Override
    public final void onSendStarted() {
        ((ForgotPasswordVerificationView) view).showLoading();
    }

    @Override
    public final void onPhoneNumberInvalid() {
        // The phone comes from the recovered account, so there is no field to mark.
        if (view != null) {
            ((ForgotPasswordVerificationView) view).hideLoading();
        }
    }

    @Override
    public final void onSendSuccess(RecoverAccount recoverAccount) {
        // Results can arrive after the view has been detached, so each result handler checks for
        // null before using the view.
        if (view != null) {
            ((ForgotPasswordVerificationView) view).hideLoading();
            ((ForgotPasswordVerificationView) view).setRecoverAccount(recoverAccount);
            ((ForgotPasswordVerificationView) view).showResendSuccess();
        }
    }

    @Override
    public final void onSendFailure(ErrorResponse errorResponse) {
        if (view != null) {
            ((ForgotPasswordVerificationView) view).hideLoading();
            ((ForgotPasswordVerificationView) view).showResendError(errorResponse);
        }
    }

    // Verifying the code

    /**
     * The verification request has started.
     */
    @Override
    public final void onVerificationStarted() {
        ((ForgotPasswordVerificationView) view).clearCodeError();
        ((ForgotPasswordVerificationView) view).showLoading();
    }

    /**
     * The code was rejected before any request was sent.
     */
    @Override
    public final void onCodeInvalid() {
        if (view != null) {
            ((ForgotPasswordVerificationView) view).hideLoading();
            ((ForgotPasswordVerificationView) view).showCodeError();
        }
    }

    @Override
    public final void onVerificationAccepted(RecoverAccount recoverAccount) {
        if (view != null) {
            ((ForgotPasswordVerificationView) view).hideLoading();
            // The accepted account carries the token that the new password is set with.
            ((ForgotPasswordVerificationView) view).setRecoverAccount(recoverAccount);
            ((ForgotPasswordVerificationView) view).showVerifySuccess();
            ((ForgotPasswordVerificationView) view).openNewPassword();
        }
    }

    @Override
    public final void onVerificationError(ErrorResponse errorResponse) {
        if (view != null) {
            ((ForgotPasswordVerificationView) view).hideLoading();

            // Only validation errors carry field names. Any other error goes straight to
            // showError.
            if (errorResponse instanceof ValidationError) {
                Set<String> fields = ((ValidationError) errorResponse).invalidFields;

                if (!fields.isEmpty()) {
                    // Mark the fields the server rejected
                    for (String field : fields) {
                        switch (field) {
                            // Only a rejected verification code gets its own marker. Other
                            // rejected fields are not marked, and the general error is shown in
                            // every case.
                            case "data.attributes.verification_code":
                                ((ForgotPasswordVerificationView) view).showCodeError();
                                break;
                        }
                    }
                }
            }

            ((ForgotPasswordVerificationView) view).showError(errorResponse);
        }
    }

    @Override
    public final void destroy() {
        // Both interactors are cancelled after the base teardown so that their requests are not
        // left running for this presenter.
        super.destroy();
        forgotPasswordInteractor.cancel();
        verificationInteractor.cancel();
    }
}
