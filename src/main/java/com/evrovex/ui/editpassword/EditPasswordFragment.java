/*
 * Collects the current, new and confirm passwords and sends them to EditPasswordPresenter when the
 * submit view is clicked. createPresenter obtains the presenter and a UserSession through the
 * edit-password DI component. The presenter reports back through EditPasswordView. Field errors
 * land on the matching TextInputLayout, and a server error shows a snackbar with retry. Success
 * shows a toast, sends an analytics event labelled with the user id and finishes the activity. The
 * presenter calls clearErrors before each attempt, so only the latest errors stay visible.
 */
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
import com.evrovex.R;
import com.evrovex.api.error.ErrorResponse;
import com.evrovex.data.UserSession;
import com.evrovex.di.editpassword.EditPasswordModule;
import com.evrovex.ui.mvp.BasePresenterFragment;
import com.evrovex.ui.mvp.Presenter;
import com.evrovex.util.KeyboardUtil;
import com.google.android.gms.analytics.HitBuilders;

public class EditPasswordFragment extends BasePresenterFragment implements EditPasswordView {

    /**
     * The fully qualified class name serves as the fragment tag; EditPasswordActivity passes it
     * when adding this fragment.
     */
    public static final String TAG = EditPasswordFragment.class.getName();

    @BindView(R.id.current_password) EditText currentPassword;
    @BindView(R.id.new_password) EditText newPassword;
    @BindView(R.id.confirm_password) EditText confirmPassword;
    @BindView(R.id.content_view) View contentView;
    @BindView(R.id.progress_bar) ProgressBar progressBar;
    @BindView(R.id.current_password_layout) TextInputLayout currentPasswordLayout;
    @BindView(R.id.new_password_layout) TextInputLayout newPasswordLayout;
    @BindView(R.id.confirm_password_layout) TextInputLayout confirmPasswordLayout;

    EditPasswordPresenter presenter;
    /**
     * The members injector fills this together with presenter; onPasswordChanged checks it for
     * null before reading the user id.
     */
    UserSession userSession;

    public static EditPasswordFragment newInstance() {
        return new EditPasswordFragment();
    }

    /**
     * inject(this) assigns presenter and userSession as a side effect, so the return must come
     * after it.
     */
    @NonNull
    @Override public final Presenter createPresenter() {
        ArotApplication.getInstance(getActivity()).appComponent
                .editPasswordComponent(new EditPasswordModule())
                .inject(this);
        return presenter;
    }

    @Override protected final int getLayoutResId() {
        return R.layout.fragment_change_password;
    }

    /**
     * After recreation, the loading state shown on screen comes from the presenter's attachView
     * when the interactor is still in progress.
     */
    @Override public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("progress_bar_visibility", progressBar.getVisibility());
    }

    /**
     * The annotation carries no id; EditPasswordFragment_ViewBinding wires R.id.password_submit to
     * this method.
     */
    @OnClick public void onPasswordSubmit() {
        KeyboardUtil.hideKeyboard(this);
        ((EditPasswordPresenter) presenterDelegate.presenter)
                .changePassword(getCurrentPassword(), getNewPassword(), getConfirmPassword());
    }

    /**
     * These getters read the fields at call time, so the snackbar retry sends whatever the fields
     * hold when retry is tapped, not the values that failed.
     */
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
     * The three empty-field errors share one message. Only showPasswordsMismatchError uses a different
     * one.
     */
    @Override public final void showCurrentPasswordError() {
        currentPasswordLayout.setError(getString(R.string.error_field_required));
    }

    @Override public final void showNewPasswordError() {
        newPasswordLayout.setError(getString(R.string.error_field_required));
    }

    @Override public final void showConfirmPasswordError() {
        confirmPasswordLayout.setError(getString(R.string.error_field_required));
    }

    @Override
    public final void showPasswordsMismatchError() {
        // A mismatch is marked on the new-password field, not the confirm field, and uses its own
        // message.
        newPasswordLayout.setError(getString(R.string.error_invalid_new_password));
    }

    /**
     * The toast text is a literal rather than a string resource; the tracker event is skipped when
     * no UserSession was injected, but the activity still finishes.
     */
    @Override public final void onPasswordChanged() {
        Toast.makeText(getActivity(), "Password changed successfully", Toast.LENGTH_SHORT).show();
        if(userSession != null) {
            tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Account")
                    .setAction("Change Password")
                    .setLabel(userSession.getUserId())
                    .build());
        }
        getActivity().finish();
    }

    /**
     * For a ValidationError the presenter calls this first and then marks each invalid field, so
     * the snackbar and field errors appear together.
     */
    @Override public final void showError(ErrorResponse error) {
        Snackbar.make(getView(), error.getErrorMessage(), Snackbar.LENGTH_LONG)
                .setAction(R.string.common_retry, new View.OnClickListener() {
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
     * Passing null removes a TextInputLayout's error text; changePassword calls this first, so
     * errors from an earlier attempt do not linger.
     */
    @Override public final void clearErrors() {
        currentPasswordLayout.setError(null);
        newPasswordLayout.setError(null);
        confirmPasswordLayout.setError(null);
    }
}
