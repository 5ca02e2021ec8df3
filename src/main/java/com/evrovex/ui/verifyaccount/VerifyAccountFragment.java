/*
 * A form where the user enters the code sent to their phone, then either verifies it or asks for a
 * new one. Button clicks go to the VerifyAccountPresenter held by presenterDelegate. The presenter
 * calls back through the VerifyAccountView methods to switch loading on or off, show a field error
 * or a Snackbar, or finish. createPresenter must run before presenter and userSession are used,
 * because that is where the dependency graph injects them. A successful verification records an
 * analytics event and moves to HomeActivity, closing this screen.
 */
package com.evrovex.ui.verifyaccount;

import android.content.Intent;
import android.support.annotation.LayoutRes;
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
import com.evrovex.data.UserSession;
import com.evrovex.di.verifyaccount.VerifyAccountModule;
import com.evrovex.ui.home.HomeActivity;
import com.evrovex.ui.mvp.BasePresenterFragment;
import com.evrovex.ui.mvp.Presenter;
import com.evrovex.util.KeyboardUtil;
import com.evrovex.util.SpannableUtil;
import com.google.android.gms.analytics.HitBuilders;

import javax.inject.Inject;

public class VerifyAccountFragment extends BasePresenterFragment
        implements VerifyAccountView {

    @BindView(R.id.verification_code_edit_text)
    TextInputEditText verificationCodeEditText;
    @BindView(R.id.verification_code_text_input_layout)
    TextInputLayout verificationCodeTextInputLayout;

    @BindView(R.id.phone_number_text_view)
    TextView phoneNumberTextView;

    @BindView(R.id.verify_account_button)
    Button verifyAccountButton;
    @BindView(R.id.resend_verification_code_button)
    Button resendVerificationCodeButton;

    @BindView(R.id.content_view)
    View contentView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * createPresenter's inject call fills this field. The click handlers reach the presenter
     * through presenterDelegate, not through this field.
     */
    @Inject
    VerifyAccountPresenter presenter;
    @Inject
    UserSession userSession;

    @NonNull @Override
    public final Presenter createPresenter() {
        // Builds the verify-account subcomponent with a new module and injects this fragment. This
        // fills presenter and userSession before presenter is returned.
        ArotApplication.getInstance(getActivity())
                .appComponent.verifyAccountComponent(new VerifyAccountModule()).inject(this);
        return presenter;
    }

    public static VerifyAccountFragment newInstance() {
        return new VerifyAccountFragment();
    }
    @LayoutRes @Override
    protected final int getLayoutResId() {
        return R.layout.fragment_verify_account;
    }

    @OnClick(R.id.verify_account_button)
    void onVerifyAccountSelected() {
        // The keyboard is hidden before the request starts. The code is sent exactly as typed;
        // this method does no trimming and no empty check.
        KeyboardUtil.hideKeyboard(this);
        ((VerifyAccountPresenter) presenterDelegate.presenter).verifyAccount(getVerificationCode());
    }

    @OnClick(R.id.resend_verification_code_button)
    void onResendVerificationCodeSelected() {
        ((VerifyAccountPresenter) presenterDelegate.presenter).resendVerificationCode();
    }


    /**
     * Returns the raw field text, so an empty field gives "". Any check is left to whatever
     * receives the code.
     */
    private String getVerificationCode() {
        return verificationCodeEditText.getText().toString();
    }

    @Override
    public final void showCodeError() {
        verificationCodeTextInputLayout.setError(getString(R.string.error_incorrect_verification_code));
    }

    @Override
    public final void clearCodeError() {
        verificationCodeTextInputLayout.setError(null);
    }

    /**
     * The progress bar replaces the whole content view. With the content gone, the buttons cannot
     * be tapped while a request runs.
     */
    @Override
    public final void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
    }

    @Override
    public final void hideLoading() {
        progressBar.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showVerifySuccess() {
        Toast.makeText(getContext(), R.string.verify_code_success, Toast.LENGTH_SHORT).show();
        // The signup event, with the user id as its label, is sent only when a session was
        // injected. The toast and the navigation happen either way.
        if (userSession != null) {
            tracker.send(
                    new HitBuilders.EventBuilder()
                            .setCategory("Account")
                            .setAction("Signup")
                            .setLabel(userSession.getUserId())
                            .build()
            );
        }
        Intent intent = new Intent(getContext(), HomeActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing HomeActivity in the task and removes the
        // activities above it, instead of stacking a new one. finish() also closes this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        getActivity().finish();
    }

    @Override
    public final void showError(ErrorResponse errorResponse) {
        // An UnauthorizedError is reported as a wrong code. Its message is overwritten before the
        // Snackbar reads it.
        if (errorResponse instanceof UnauthorizedError) {
            errorResponse.setErrorMessage("Incorrect verification code");
        }

        // Retry reads the code field when it is clicked, so it sends whatever the field holds at
        // that moment.
        Snackbar.make(getView(), errorResponse.getErrorMessage(), Snackbar.LENGTH_LONG).setAction(R.string.retry, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((VerifyAccountPresenter) presenterDelegate.presenter).verifyAccount(getVerificationCode());
            }
        }).show();
    }

    @Override
    public final void showResendSuccess() {
        Toast.makeText(getContext(), R.string.verification_code_resent_successfully, Toast.LENGTH_SHORT).show();
        // Unlike the signup event, this event has no user label and no session check.
        tracker.send(
                new HitBuilders.EventBuilder()
                        .setCategory("Account")
                        .setAction("Signup - Resend SMS")
                        .build()
        );
    }

    @Override
    public final void showResendError(ErrorResponse errorResponse) {
        // Resend errors use an indefinite Snackbar, which stays until the user acts or it is
        // replaced. Verify errors use LENGTH_LONG instead.
        Snackbar.make(getView(), errorResponse.getErrorMessage(), Snackbar.LENGTH_INDEFINITE).setAction(R.string.retry, new View
                .OnClickListener() {
            @Override
            public void onClick(View view) {
                ((VerifyAccountPresenter) presenterDelegate.presenter).resendVerificationCode();
            }
        }).show();
    }

    @Override
    public final void showPhoneNumber(String phoneNumber) {
        phoneNumberTextView.setText(SpannableUtil.buildSentToMessage(phoneNumber));
    }

}
