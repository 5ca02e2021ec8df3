/*
 * Delete-account screen that takes a password, hands it to DeleteAccountPresenter and shows the
 * presenter's callbacks as loading state, a password field error, a retryable snackbar or success.
 * createPresenter fills the presenter field through the application's Dagger component, and clicks
 * reach it through presenterDelegate.presenter. On success the fragment shows a toast, sends an
 * analytics event labelled with the account id and finishes the host activity.
 */
package com.evrovex.ui.deleteaccount;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.evrovex.ArotApplication;
import com.evrovex.R;
import com.evrovex.api.error.ErrorResponse;
import com.evrovex.di.deleteaccount.DeleteAccountModule;
import com.evrovex.ui.mvp.BasePresenterFragment;
import com.evrovex.ui.mvp.Presenter;
import com.evrovex.util.KeyboardUtil;
import com.google.android.gms.analytics.HitBuilders;

import javax.inject.Inject;

public class DeleteAccountFragment extends BasePresenterFragment implements DeleteAccountView {
    /**
     * Used as the fragment tag by DeleteAccountActivity.
     */
    public static final String className = DeleteAccountFragment.class.getName();

    @BindView(R.id.content_view)
    View contentView;
    @BindView(R.id.delete_account_button)
    Button delete;
    @BindView(R.id.delete_account_password)
    TextInputEditText passwordEditText;
    @BindView(R.id.delete_account_password_layout)
    TextInputLayout passwordLayout;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @Inject
    DeleteAccountPresenter presenter;

    @NonNull
    @Override
    public final Presenter createPresenter() {
        // The presenter field stays null until this injection runs, so it must happen before the
        // field is returned.
        ArotApplication.getInstance(getActivity()).appComponent.deleteAccountComponent(new DeleteAccountModule())
                .inject(this);
        return presenter;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // The progress bar's current visibility is stored in the bundle under the key
        // "progress_bar_visibility".
        outState.putInt("progress_bar_visibility", progressBar.getVisibility());
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.fragment_delete_account;
    }

    /**
     * No ids are listed here; the delete button's listener in the view binding class calls this
     * method.
     */
    @OnClick
    void onClickDelete() {
        // Hides the keyboard, then passes the password as typed to the presenter, which reports
        // back through this view's methods.
        KeyboardUtil.hideKeyboard(this);
        ((DeleteAccountPresenter) presenterDelegate.presenter).deleteAccount(getPassword());
    }

    @Override
    public final void showLoading() {
        // Content and progress bar are shown one at a time: loading hides the form and hideLoading
        // reverses it.
        contentView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideLoading() {
        contentView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void clearPasswordError() {
        // Passing null removes the error text from the layout.
        passwordLayout.setError(null);
    }

    @Override
    public final void showPasswordError() {
        passwordLayout.setError(getString(R.string.delete_account_password_error));
    }

    @Override
    public final void showDeleteSuccess(String accountId) {
        Toast.makeText(getActivity(), "Account deleted successfully", Toast.LENGTH_SHORT).show();
        // tracker is inherited from the base fragment; the event is labelled with the deleted
        // account's id.
        tracker.send(new HitBuilders.EventBuilder().setCategory("Account").setAction("Delete").setLabel(accountId).build());
        getActivity().finish();
    }

    @Override
    public final void showError(ErrorResponse error) {
        // The retry action reads the password field again when tapped, so a password edited after
        // the error is the one sent.
        Snackbar.make(getView(), error.getErrorMessage(), Snackbar.LENGTH_LONG)
                .setAction(R.string.common_retry, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((DeleteAccountPresenter) presenterDelegate.presenter).deleteAccount(getPassword());
                    }
                })
                .show();
    }

    public static DeleteAccountFragment newInstance() {
        return new DeleteAccountFragment();
    }

    /**
     * Returns the text untrimmed; an empty field gives an empty string.
     */
    public final String getPassword() {
        return passwordEditText.getText().toString();
    }
}
