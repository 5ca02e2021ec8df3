/*
 * View for the new-password screen. It reads the two password fields, shows validation errors on
 * their layouts, swaps a progress bar with the form, and reports errors in a Snackbar with a retry
 * action. Its presenter comes from the Dagger component on first creation and from the activity's
 * presenter cache afterwards, so calls go through presenterDelegate.presenter. The account id and
 * JWT come from the RecoverAccount passed in the arguments.
 */
package com.evrovex.ui.newpassword;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.evrovex.ArotApplication;
import com.evrovex.R;
import com.evrovex.api.error.ErrorResponse;
import com.evrovex.api.model.RecoverAccount;
import com.evrovex.di.newpassword.NewPasswordModule;
import com.evrovex.ui.login.LoginActivity;
import com.evrovex.ui.mvp.BasePresenterFragment;
import com.evrovex.ui.mvp.Presenter;
import com.evrovex.util.KeyboardUtil;

import org.parceler.Parcels;

public class NewPasswordFragment extends BasePresenterFragment implements NewPasswordView {

    public static final String TAG = NewPasswordFragment.class.getName();

    /**
     * Filled only when createPresenter runs. A fragment recreated while its presenter is still
     * cached leaves this null, which is why calls use presenterDelegate.presenter.
     */
    NewPasswordPresenter presenter;

    /**
     * Set from the recover_account argument; getAccountId and getAccountJwt need it non-null.
     */
    RecoverAccount recoverAccount;

    @BindView(R.id.content_view) View contentView;
    @BindView(R.id.progress) ProgressBar progressBar;

    @BindView(R.id.new_password) EditText newPassword;
    @BindView(R.id.confirm_password) EditText confirmPassword;
    @BindView(R.id.new_password_layout) TextInputLayout newPasswordLayout;
    @BindView(R.id.confirm_password_layout) TextInputLayout confirmPasswordLayout;
    @BindView(R.id.submit_btn) Button submit;

    @NonNull
    @Override
    public final Presenter createPresenter() {
        // Injection sets the presenter field as a side effect, and that same instance is returned
        // for the base class to cache.
        ArotApplication.getInstance(getActivity())
                .appComponent
                .newPasswordComponent(new NewPasswordModule())
                .inject(this);

        return presenter;
    }

    public static NewPasswordFragment newInstance(RecoverAccount recoverAccount) {
        final Bundle arguments = new Bundle();

        // This key must match the one the fragment's extra injector reads.
        arguments.putParcelable("recover_account", Parcels.wrap(recoverAccount));

        final NewPasswordFragment fragment = new NewPasswordFragment();

        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.fragment_new_password;
    }

    @OnClick(R.id.submit_btn)
    void onSubmitClick() {
        // Hides the keyboard and clears old errors. The presenter then reads the field values from
        // this view and validates them; the cast is needed because the raw base type exposes only
        // Presenter.
        KeyboardUtil.hideKeyboard(this);

        clearErrors();

        ( (NewPasswordPresenter) presenterDelegate.presenter ).submitNewPassword();
    }

    @Override
    public final void clearErrors() {
        newPasswordLayout.setError(null);
        confirmPasswordLayout.setError(null);
    }

    @Override
    public final void showProgress() {
        // The progress bar and the form are never shown together, and hideProgress reverses both
        // settings.
        progressBar.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
    }

    @Override
    public final void hideProgress() {
        progressBar.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
    }

    //region NewPasswordView implementation
    @Override
    public final String getNewPassword() {
        return newPassword.getText().toString();
    }

    @Override
    public final String getConfirmPassword() {
        return confirmPassword.getText().toString();
    }

    @Override
    public final void showNewPasswordRequired() {
        newPasswordLayout.setError(getString(R.string.validation_required));
    }

    @Override
    public final void showConfirmPasswordRequired() {
        confirmPasswordLayout.setError(getString(R.string.validation_required));
    }

    @Override
    public final void showNewPasswordInvalid() {
        newPasswordLayout.setError(getString(R.string.validation_invalid));
    }

    @Override
    public final void showConfirmPasswordInvalid() {
        confirmPasswordLayout.setError(getString(R.string.validation_invalid));
    }

    @Override
    public final void showNewPasswordWeak() {
        newPasswordLayout.setError(getString(R.string.new_password_weak));
    }

    @Override
    public final void showSuccess() {
        Toast.makeText(getActivity(), "New password settings successful", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void showError(ErrorResponse error) {
        // Retry resubmits whatever the fields hold at the moment of the tap.
        final View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ( (NewPasswordPresenter) presenterDelegate.presenter ).submitNewPassword();
            }
        };

        // getView is non-null here because the presenter calls this only while the view is
        // attached, between onViewCreated and onDestroyView.
        Snackbar.make(getView(), error.getErrorMessage(), Snackbar.LENGTH_LONG)
                .setAction(R.string.retry, listener)
                .show();
    }

    @Override
    public final void navigateToLogin() {
        final Intent intent = new Intent(getContext(), LoginActivity.class);

        // With both flags, an existing LoginActivity in the task is brought to the front and the
        // activities above it are cleared; this activity is then finished.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(intent);

        getActivity().finish();
    }

    @Override
    public final String getAccountId() {
        return recoverAccount.getId();
    }

    @Override
    public final String getAccountJwt() {
        return recoverAccount.getJwt();
    }
    //endregion
}
