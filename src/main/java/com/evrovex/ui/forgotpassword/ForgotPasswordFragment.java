/*
 * The forgot-password form. The user types a phone number that must keep a fixed country-code
 * prefix, and tapping send hands off to ForgotPasswordPresenter. The presenter reads the number
 * back through getPhoneNumber and drives this view through the ForgotPasswordView callbacks. While
 * loading, the form is swapped for a progress bar. Errors show inline on the phone field and as a
 * snackbar with a retry action. On success a toast is shown and the verification screen opens with
 * the returned RecoverAccount.
 */
package com.evrovex.ui.forgotpassword;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.evrovex.ArotApplication;
import com.evrovex.R;
import com.evrovex.api.error.ErrorResponse;
import com.evrovex.api.error.GenericError;
import com.evrovex.api.model.RecoverAccount;
import com.evrovex.di.forgotpassword.ForgotPasswordModule;
import com.evrovex.ui.forgotpasswordverification.ForgotPasswordVerificationActivity;
import com.evrovex.ui.mvp.BasePresenterFragment;
import com.evrovex.ui.mvp.Presenter;
import com.evrovex.util.KeyboardUtil;

public class ForgotPasswordFragment extends BasePresenterFragment implements ForgotPasswordView {

    public static ForgotPasswordFragment newInstance() {
        return new ForgotPasswordFragment();
    }

    /**
     * Filled by ForgotPasswordFragment_MembersInjector during the inject call in createPresenter,
     * and null before that call.
     */
    ForgotPasswordPresenter presenter;
    @BindView(R.id.content_view) View contentView;
    @BindView(R.id.progress_bar) ProgressBar progressBar;
    @BindView(R.id.phone_number_edittext) TextInputEditText phoneNumberEditText;
    @BindView(R.id.phone_number_layout) TextInputLayout phoneNumberLayout;
    @BindView(R.id.send) Button send;
    /**
     * Loaded in onCreate, which runs before the view and its text watcher exist, so the watcher
     * never sees it unset.
     */
    private String countryCodePrefix;

    @Override
    @NonNull
    public final Presenter createPresenter() {
        // Builds the forgot-password subcomponent and injects this fragment, which fills the
        // presenter field. The method then returns that same injected instance.
        ArotApplication.getInstance(getActivity()).appComponent
            .forgotPasswordComponent(new ForgotPasswordModule()).inject(this);
        return presenter;
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.fragment_forgot_password;
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Editable phoneNumber = phoneNumberEditText.getText();
        // Moves the cursor to the end of any text the field already holds, so typing continues
        // after it.
        Selection.setSelection(phoneNumber, phoneNumber.length());
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        countryCodePrefix = getString(R.string.country_code_prefix_bd);
    }

    // Keeps the country code prefix in front of whatever the user types
    @OnTextChanged(value = R.id.phone_number_edittext, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onPhoneNumberTextChanged(CharSequence text) {
        // Text that no longer begins with the prefix, for example after a backspace into it, is
        // reset to exactly the prefix, and any digits typed after it are dropped. The setText call
        // fires this watcher again, but the new text starts with the prefix, so it does not loop.
        if (!text.toString().startsWith(countryCodePrefix)) {
            phoneNumberEditText.setText(countryCodePrefix);
            Editable phoneNumber = phoneNumberEditText.getText();
            // Places the cursor after the restored prefix so that further typing appends to it.
            Selection.setSelection(phoneNumber, phoneNumber.length());
        }
    }

    @OnClick(R.id.send) void onSendVerificationCode() {
        // Hides the soft keyboard before the send. The presenter then reads the number from the
        // field through getPhoneNumber.
        KeyboardUtil.hideKeyboard(this);
        ((ForgotPasswordPresenter) presenterDelegate.presenter).sendVerificationCode();
    }

    /**
     * showLoading and hideLoading form an opposite pair. The presenter calls showLoading when a
     * send starts and again on reattach while the interactor is still in progress.
     */
    @Override public final void showLoading() {
        contentView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override public final void hideLoading() {
        contentView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    @Override public final void clearPhoneNumberError() {
        phoneNumberLayout.setError(null);
    }

    @Override public final void showPhoneNumberError() {
        phoneNumberLayout.setError(getString(R.string.invalid_phone_number));
    }

    /**
     * Starts the verification activity and passes recoverAccount along as its recover_account
     * extra.
     */
    @Override public final void openVerification(RecoverAccount recoverAccount) {
        ForgotPasswordVerificationActivity.start(getActivity(), recoverAccount);
    }

    @Override public final void showError(ErrorResponse errorResponse) {
        // A GenericError with HTTP 404 is rewritten to a phone-not-found message, and all other
        // errors keep their own message. The message is set on the passed error object itself.
        if (errorResponse instanceof GenericError &&
            errorResponse.getResponse().code() == 404) {
            errorResponse.setErrorMessage("Phone number you entered doesn't exist");
        }
        // The Retry action calls sendVerificationCode again, so it uses whatever number is in the
        // field at that moment.
        Snackbar.make(getView(), errorResponse.getErrorMessage(), Snackbar.LENGTH_LONG)
            .setAction(R.string.retry, new View.OnClickListener() {
                @Override public void onClick(View v) {
                    ((ForgotPasswordPresenter) presenterDelegate.presenter).sendVerificationCode();
                }
            })
            .show();
    }

    @Override public final void showCodeSentMessage() {
        Toast.makeText(getActivity(), "Verification code sent successfully",
            Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns the full field text including the country-code prefix. The presenter passes it
     * unchanged to the interactor.
     */
    @Override public final String getPhoneNumber() {
        return phoneNumberEditText.getText().toString();
    }
}
