package com.evrovex.ui.editpassword;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.evrovex.ArotApplication;
import com.evrovex.api.error.ErrorResponse;
import com.evrovex.data.UserSession;
import com.evrovex.di.editpassword.EditPasswordModule;
import com.evrovex.ui.mvp.BasePresenterFragment;
import com.evrovex.ui.mvp.Presenter;
import com.evrovex.util.KeyboardUtil;
import com.google.android.gms.analytics.HitBuilders;

/**
 * Form for changing the password. Validation and the request go through the presenter.
 */
public class EditPasswordFragment extends BasePresenterFragment implements EditPasswordView {

    /**
     * Fully qualified class name, used by EditPasswordActivity as the fragment tag.
     */
    public static final String TAG = EditPasswordFragment.class.getName();

    @BindView EditText currentPassword;
    @BindView EditText newPassword;
    @BindView EditText confirmPassword;
    @BindView View contentView;
    @BindView ProgressBar progressBar;
    @BindView TextInputLayout currentPasswordLayout;
    @BindView TextInputLayout newPasswordLayout;
    @BindView TextInputLayout confirmPasswordLayout;

    EditPasswordPresenter presenter;
    /**
     * onPasswordChanged checks this for null before sending the analytics event.
     */
    UserSession userSession;

    public static EditPasswordFragment newInstance() {
        return new EditPasswordFragment();
    }

    @NonNull
    @Override public final Presenter createPresenter() {
        ArotApplication.getInstance(getActivity()).appComponent
                .editPasswordComponent(new EditPasswordModule())
                .inject(this);
        return presenter;
    }

    @Override protected final int getLayoutId() {
        return 2130968626;
    }

    @Override public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("progress_bar_visibility", progressBar.getVisibility());
    }

    /**
     * Sends the raw text of all three fields. Empty strings are passed on unchanged for the
     * interactor to judge.
     */
    @OnClick public void onPasswordSubmit() {
        KeyboardUtil.hideKeyboard(this);
        ((EditPasswordPresenter) presenterDelegate.presenter)
                .changePassword(getCurrentPassword(), getNewPassword(), getConfirmPassword());
    }

    private String getConfirmPassword() {
        return confirmPassword.getText().toString();
    }

    private String getNewPassword() {
        return newPassword.getText().toString();
    }

    private String getCurrentPassword() {
        return currentPassword.getText().toString();
    }

    /**
     * The three empty-field errors share one message. Only showNewPasswordInvalid uses a different
     * one.
     */
    @Override public final void showCurrentPasswordError() {
        currentPasswordLayout.setError(getString(2131296485));
    }

    @Override public final void showNewPasswordError() {
        newPasswordLayout.setError(getString(2131296485));
    }

    @Override public final void showConfirmPasswordError() {
        confirmPasswordLayout.setError(getString(2131296485));
    }

    @Override
    public final void showNewPasswordInvalid() {
        newPasswordLayout.setError(getString(2131296487));
    }

    /**
     * The event carries the user id only when a session is present. The activity closes either
     * way.
     */
    @Override public final void onPasswordChanged() {
        Toast.makeText(getActivity(), "Password changed successfully", Toast.LENGTH_SHORT).show();
        if(userSession != null) {
            tracker.send(new HitBuilders.EventBuilder()
                    .a("Account")
                    .b("Change Password")
                    .c(userSession.getUserId())
                    .a());
        }
        getActivity().finish();
    }

    /**
     * Retry reads the fields again, so edits made after the error are what gets resubmitted.
     */
    @Override public final void showError(ErrorResponse error) {
        Snackbar.make(getView(), error.getMessage(), Snackbar.LENGTH_LONG)
                .setAction(2131296515, new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        ((EditPasswordPresenter) presenterDelegate.presenter)
                                .changePassword(getCurrentPassword(), getNewPassword(),
                                        getConfirmPassword());
                    }
                })
                .show();
    }

    @Override public final void showLoading() {
        contentView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override public final void hideLoading() {
        contentView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Called before each submit so errors from the previous attempt do not linger.
     */
    @Override public final void clearErrors() {
        currentPasswordLayout.setError(null);
        newPasswordLayout.setError(null);
        confirmPasswordLayout.setError(null);
    }
}
