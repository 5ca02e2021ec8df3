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
 * Drives the forgot-password screen in two steps: request a recovery code for an email, then
 * verify that code. It receives the callbacks of both interactors.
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
        forgotPasswordVerificationView.initViews();

        // Shows the spinner again when a view is attached while a request started earlier is still
        // running.
        if (forgotPasswordInteractor.isInProgress() || verificationInteractor.isInProgress()) {
            forgotPasswordVerificationView.showProgress();
        }
    }

    public final void sendRecoveryRequest() {
        // Reads the email from the attached view, so a view must be attached before this is
        // called.
        forgotPasswordInteractor.requestRecovery(this, ((ForgotPasswordVerificationView) view).getEmail());
    }

    public final void verifyCode() {
        verificationInteractor.verify(this, ((ForgotPasswordVerificationView) view).getEmail(),
                ((ForgotPasswordVerificationView) view).getVerificationCode());
    }

    @Override
    public final void onResetRequestFailed() {
        ((ForgotPasswordVerificationView) view).hideRecoveryForm();
        ((ForgotPasswordVerificationView) view).showProgress();
    }

    @Override
    public final void onRequestCancelled() {

    }

    @Override
    public final void onVerificationFailed() {
        ((ForgotPasswordVerificationView) view).hideRecoveryForm();
        ((ForgotPasswordVerificationView) view).showProgress();
    }

    @Override
    public final void onResetFailed() {
        // Results can arrive after the view has been detached, so each result handler checks for
        // null before using the view.
        if (view != null) {
            ((ForgotPasswordVerificationView) view).hideProgress();
            ((ForgotPasswordVerificationView) view).showInvalidCodeError();
        }
    }

    @Override
    public final void onVerificationAccepted(RecoverAccount recoverAccount) {
        if (view != null) {
            ((ForgotPasswordVerificationView) view).hideProgress();
            ((ForgotPasswordVerificationView) view).showResetForm();
            ((ForgotPasswordVerificationView) view).showAccount(recoverAccount);
            ((ForgotPasswordVerificationView) view).showVerificationSuccess();
        }
    }

    @Override
    public final void onVerificationError(ErrorResponse errorResponse) {
        if (view != null) {
            ((ForgotPasswordVerificationView) view).hideProgress();
            ((ForgotPasswordVerificationView) view).showVerificationError(errorResponse);
        }
    }

    @Override
    public final void onRecoveryAccepted(RecoverAccount recoverAccount) {
        if (view != null) {
            ((ForgotPasswordVerificationView) view).hideProgress();
            ((ForgotPasswordVerificationView) view).showVerificationForm();
            ((ForgotPasswordVerificationView) view).showAccount(recoverAccount);
        }
    }

    @Override
    public final void onRecoveryError(ErrorResponse errorResponse) {
        if (view != null) {
            ((ForgotPasswordVerificationView) view).hideProgress();

            // Only validation errors carry field names. Any other error goes straight to
            // showRecoveryError.
            if (errorResponse instanceof ValidationError) {
                Set<String> fields = ((ValidationError) errorResponse).fields;

                if (!fields.isEmpty()) {
                    // Mark the fields the server rejected
                    for (String field : fields) {
                        switch (field) {
                            // Only a rejected verification code gets its own marker. Other
                            // rejected fields are not marked, and the general recovery error is
                            // shown in every case.
                            case "data.attributes.verification_code":
                                ((ForgotPasswordVerificationView) view).showInvalidCodeError();
                                break;
                        }
                    }
                }
            }

            ((ForgotPasswordVerificationView) view).showRecoveryError(errorResponse);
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
