/*
 * Shows the phone and password form and acts as the view half of an MVP pair. Button taps pass the
 * raw input to LoginPresenter, which calls back into the LoginView methods here to toggle
 * progress, mark field errors, show a retryable error bar or finish on success. createPresenter
 * runs the injection that fills presenter and userSession, so those fields are empty until it has
 * run. The phone field always keeps a country prefix, which is loaded from resources in onCreate.
 * On success the fragment logs an analytics event, reports RESULT_OK to a calling activity and
 * closes its host.
 */
package com.evrovex.ui.login;

import android.app.Activity;
import android.content.Intent;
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.evrovex.ArotApplication;
import com.evrovex.R;
import com.evrovex.api.error.ErrorResponse;
import com.evrovex.api.error.UnauthorizedError;
import com.evrovex.data.UserSession;
import com.evrovex.di.login.LoginModule;
import com.evrovex.ui.createaccount.CreateAccountActivity;
import com.evrovex.ui.forgotpassword.ForgotPasswordActivity;
import com.evrovex.ui.mvp.BasePresenterFragment;
import com.evrovex.ui.mvp.Presenter;
import com.evrovex.util.KeyboardUtil;
import com.evrovex.util.RegisterDeviceIntentService;
import com.google.android.gms.analytics.HitBuilders;

public class LoginFragment extends BasePresenterFragment implements LoginView {

    @BindView(R.id.content_view)
    View contentView;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.fragment_login_button_login)
    Button loginButton;

    @BindView(R.id.fragment_login_button_create_account)
    Button createAccountButton;

    @BindView(R.id.fragment_login_phone_number)
    TextInputEditText phoneNumberEditText;

    @BindView(R.id.fragment_login_password)
    TextInputEditText passwordEditText;

    @BindView(R.id.fragment_login_phone_number_layout)
    TextInputLayout phoneNumberTextInputLayout;

    @BindView(R.id.fragment_login_password_layout)
    TextInputLayout passwordTextInputLayout;

    @BindView(R.id.fragment_login_button_forgot_password)
    Button recoveryPasswordButton;

    /**
     * Filled by the injection in createPresenter and returned from there to the base class.
     */
    LoginPresenter presenter;

    /**
     * Injected together with the presenter. It is read only to label the success analytics event,
     * and that event is skipped when it is null.
     */
    UserSession userSession;

    /**
     * Set in onCreate. The phone text callback compares against it, so it must be loaded before
     * any text change is handled.
     */
    private String countryPrefix;

    public LoginFragment() {
    }

    @NonNull
    @Override
    public final Presenter createPresenter() {
        // Injection has to happen before the return, because presenter stays null until the login
        // component fills it. Each call builds a new LoginModule.
        ArotApplication.getInstance(getActivity()).appComponent.loginComponent(new LoginModule()).inject(this);
        return presenter;
    }

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.fragment_login;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        countryPrefix = getString(R.string.phone_prefix);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final Editable text = phoneNumberEditText.getText();
        // Puts the cursor after any existing phone text, such as the prefix, so typing appends
        // instead of inserting in front.
        Selection.setSelection(text, text.length());
    }

    @OnClick(R.id.fragment_login_button_login)
    void onLoginSelected() {
        // Hides the keyboard, then sends the untrimmed field text to the presenter, which clears
        // old errors and starts the interactor.
        KeyboardUtil.hideKeyboard(this);
        ((LoginPresenter) presenterDelegate.presenter).login(getPhoneNumber(), getPassword());
    }

    @OnClick(R.id.fragment_login_button_forgot_password)
    void onPasswordRecovery() {
        ForgotPasswordActivity.start(getActivity());
    }

    private String getPhoneNumber() {
        // Returns the whole field text, country prefix included.
        return phoneNumberEditText.getText().toString();
    }

    private String getPassword() {
        return passwordEditText.getText().toString();
    }

    @OnClick(R.id.fragment_login_button_create_account)
    void onCreateAccountSelected() {
        ((LoginPresenter) presenterDelegate.presenter).openCreateAccount();
    }

    // Keeps the country prefix at the start of the phone number.
    @OnTextChanged(value = R.id.fragment_login_phone_number, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onPhoneNumberTextChanged(CharSequence text) {
        // Any edit that breaks the prefix resets the field to the prefix alone, so the digits
        // after it are lost too. For example, with prefix P the text "P123" passes, but deleting a
        // character of P fails the check and leaves just P. The setText call fires this callback
        // again, but the new text now starts with the prefix, so it does not loop.
        if (!text.toString().startsWith(countryPrefix)) {
            phoneNumberEditText.setText(countryPrefix);
            final Editable editable = phoneNumberEditText.getText();
            // setText leaves the cursor at the start, so it is moved back to the end, after the
            // prefix.
            Selection.setSelection(editable, editable.length());
        }
    }

    @Override
    public final void showPhoneError() {
        phoneNumberTextInputLayout.setError(getString(R.string.error_phone));
    }

    @Override
    public final void showPasswordError() {
        passwordTextInputLayout.setError(getString(R.string.error_password));
    }

    @Override
    public final void clearErrors() {
        // Passing null removes the messages. The presenter calls this before each login attempt
        // and again on every result.
        phoneNumberTextInputLayout.setError(null);
        passwordTextInputLayout.setError(null);
    }

    @Override
    public final void showProgress() {
        // Hides the form while progress shows, so the fields cannot be edited during a request.
        contentView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideProgress() {
        contentView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }


    @Override
    public final void openCreateAccount() {
        // Reached only through the presenter's openCreateAccount, which the create-account button
        // triggers.
        CreateAccountActivity.start(getContext());
    }

    @Override
    public final void onLoginSuccess() {
        Toast.makeText(getContext(), R.string.success_login, Toast.LENGTH_SHORT).show();
        // Without a session the analytics event is skipped, but the toast, result and finish still
        // happen.
        if (userSession != null) {
            final HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder()
                    .setCategory("Account")
                    .setAction("Login")
                    .setLabel(userSession.getUserId());
            tracker.send(eventBuilder.build());
        }

        // The cast assumes LoginActivity is the host. getCallingActivity is non-null only when the
        // screen was started with startActivityForResult, so after a plain start the activity just
        // finishes.
        final LoginActivity loginActivity = (LoginActivity) getActivity();
        if (loginActivity.getCallingActivity() != null) {
            loginActivity.setResult(Activity.RESULT_OK, new Intent());
        }
        loginActivity.finish();
    }

    @Override
    public final void showError(ErrorResponse error) {
        // For unauthorized errors, the message on the error object itself is replaced with the
        // local credentials text before display. Other errors show the message they arrived with.
        if (error instanceof UnauthorizedError) {
            error.setErrorMessage(getString(R.string.error_credentials));
        }

        final Snackbar snackbar = Snackbar.make(getView(), error.getErrorMessage(), Snackbar.LENGTH_LONG)
                .setAction(R.string.action_retry, new View.OnClickListener() {
                    // Retry reads both fields when it is tapped, so any edits made after the
                    // failure are sent.
                    @Override
                    public void onClick(View v) {
                        ((LoginPresenter) presenterDelegate.presenter).login(getPhoneNumber(), getPassword());
                    }
                });

        final TextView textView =
                (TextView) snackbar.getView().findViewById(android.support.design.R.id.snackbar_text);
        // Raising the line limit to 3 lets longer error messages show more before they are cut
        // off.
        textView.setMaxLines(3);
        snackbar.show();
    }

    @Override
    public final void registerDevice() {
        // The presenter calls this just before onLoginSuccess, which finishes the activity.
        RegisterDeviceIntentService.start(getActivity());
    }
}
