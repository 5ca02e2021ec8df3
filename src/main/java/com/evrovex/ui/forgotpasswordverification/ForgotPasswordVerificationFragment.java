/*
 * The verification-code screen of password recovery. The user sees which phone the code went to,
 * types the code, and either verifies it or asks for a resend. Button taps go to
 * ForgotPasswordVerificationPresenter, which reads getPhone and getVerificationCode back and
 * drives this view through the ForgotPasswordVerificationView callbacks. Verify and resend share
 * one loading state. A failed verify or resend shows a snackbar whose Retry action repeats that
 * same action. openNewPassword passes the held RecoverAccount on to the new-password screen.
 */
package com.evrovex.ui.forgotpasswordverification;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.evrovex.ArotApplication;
import com.evrovex.R;
import com.evrovex.api.error.ErrorResponse;
import com.evrovex.api.error.UnauthorizedError;
import com.evrovex.api.model.RecoverAccount;
import com.evrovex.di.forgotpasswordverification.ForgotPasswordVerificationModule;
import com.evrovex.ui.mvp.BasePresenterFragment;
import com.evrovex.ui.mvp.Presenter;
import com.evrovex.ui.newpassword.NewPasswordActivity;
import com.evrovex.util.KeyboardUtil;
import com.evrovex.util.SpannableUtil;

import org.parceler.Parcels;

public class ForgotPasswordVerificationFragment extends BasePresenterFragment implements
    ForgotPasswordVerificationView {

    /**
     * Wraps the account with Parceler under recover_account in the arguments, which is the key the
     * fragment's extra injector reads back.
     */
    public static ForgotPasswordVerificationFragment newInstance(RecoverAccount account) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("recover_account", Parcels.wrap(account));
        ForgotPasswordVerificationFragment fragment = new ForgotPasswordVerificationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Set by ForgotPasswordVerificationFragment_MembersInjector during the inject call in
     * createPresenter.
     */
    ForgotPasswordVerificationPresenter presenter;
    /**
     * Can come from the arguments through the extra injector or from setRecoverAccount.
     * showPhoneNumber and getPhone dereference it, so it must be set before either of them runs.
     */
    RecoverAccount recoverAccount;
    @BindView(R.id.content_view) View contentView;
    @BindView(R.id.progress_bar) ProgressBar progressBar;
    @BindView(R.id.verify_account_button) Button verifyAccountButton;
    @BindView(R.id.resend_verification_code_button) Button resendVerificationCodeButton;
    @BindView(R.id.verification_code_edittext) TextInputEditText verificationCodeEditText;
    @BindView(R.id.verification_code_layout) TextInputLayout verificationCodeTextInputLayout;
    @BindView(R.id.phone_number_edittext) TextView phoneNumberTextView;

    @Override
    @NonNull
    public final Presenter createPresenter() {
        // Injecting here fills the presenter field, and the method returns that same instance.
        ArotApplication.getInstance(getActivity()).appComponent
            .forgotPasswordVerificationComponent(new ForgotPasswordVerificationModule()).inject(this);
        return presenter;
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.fragment_forgot_password_verification;
    }

    @OnClick(R.id.resend_verification_code_button) void onClickResend() {
        ((ForgotPasswordVerificationPresenter) presenterDelegate.presenter).resendCode();
    }

    /**
     * Hides the soft keyboard before verifying. The resend handler does not hide it.
     */
    @OnClick(R.id.verify_account_button) void onClickVerify() {
        KeyboardUtil.hideKeyboard(this);
        ((ForgotPasswordVerificationPresenter) presenterDelegate.presenter).verify();
    }

    @Override public final void showPhoneNumber() {
        // The message shown is built from the account's phone number, not from any user input.
        phoneNumberTextView.setText(SpannableUtil.buildSentToMessage(recoverAccount.getPhone()));
    }

    @Override public final void showCodeError() {
        verificationCodeTextInputLayout.setError(getString(R.string.invalid_verification_code));
    }

    @Override public final void clearCodeError() {
        verificationCodeTextInputLayout.setError(null);
    }

    /**
     * Shows the progress bar in place of the form. The same pair of methods covers both verify and
     * resend.
     */
    @Override public final void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
    }

    @Override public final void hideLoading() {
        progressBar.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
    }

    @Override public final void openNewPassword() {
        NewPasswordActivity.start(getActivity(), recoverAccount);
    }

    @Override public final void showVerifySuccess() {
        Toast.makeText(getActivity(), "verification successful", Toast.LENGTH_SHORT).show();
    }

    @Override public final void showError(ErrorResponse errorResponse) {
        if (errorResponse instanceof UnauthorizedError) {
            // An UnauthorizedError is shown as an incorrect-code message. The message is
            // overwritten on the error object itself.
            errorResponse.setErrorMessage("Incorrect verification code");
        }
        // The Retry action calls verify again, so it rereads whatever code is in the field at that
        // moment.
        Snackbar.make(getView(), errorResponse.getErrorMessage(), Snackbar.LENGTH_LONG)
            .setAction(R.string.retry, new View.OnClickListener() {
                @Override public void onClick(View v) {
                    ((ForgotPasswordVerificationPresenter) presenterDelegate.presenter).verify();
                }
            })
            .show();
    }

    /**
     * Unlike showError, this leaves the message unchanged, and its Retry action resends the code
     * instead of verifying.
     */
    @Override public final void showResendError(ErrorResponse errorResponse) {
        Snackbar.make(getView(), errorResponse.getErrorMessage(), Snackbar.LENGTH_LONG)
            .setAction(R.string.retry, new View.OnClickListener() {
                @Override public void onClick(View v) {
                    ((ForgotPasswordVerificationPresenter) presenterDelegate.presenter).resendCode();
                }
            })
            .show();
    }

    @Override public final void showResendSuccess() {
        Toast.makeText(getActivity(), "Verification resend successful", Toast.LENGTH_SHORT).show();
    }

    /**
     * Replaces the account that getPhone, showPhoneNumber and openNewPassword use.
     */
    @Override public final void setRecoverAccount(RecoverAccount recoverAccount) {
        this.recoverAccount = recoverAccount;
    }

    @Override public final String getPhone() {
        return recoverAccount.getPhone();
    }

    /**
     * Returns the untrimmed text of the code field exactly as typed.
     */
    @Override public final String getVerificationCode() {
        return verificationCodeEditText.getText().toString();
    }
}
