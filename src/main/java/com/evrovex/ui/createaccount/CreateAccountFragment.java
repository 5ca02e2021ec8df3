/*
 * Account-creation form that reads its fields, forwards user actions to CreateAccountPresenter and
 * carries out the presenter's view calls. createPresenter injects the presenter and user session
 * before the presenter is used. onViewCreated then wires the category adapter and the phone field.
 * The phone field is kept starting with a prefix read in onCreate, and the categories list is kept
 * across state saves. Errors reach the user as field messages, full-screen error views or
 * snackbars.
 */
package com.evrovex.ui.createaccount;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.evrovex.ArotApplication;
import com.evrovex.R;
import com.evrovex.api.error.ConflictError;
import com.evrovex.api.error.ErrorResponse;
import com.evrovex.api.model.AccountType;
import com.evrovex.api.model.Category;
import com.evrovex.data.UserSession;
import com.evrovex.di.createaccount.CreateAccountModule;
import com.evrovex.ui.common.view.TitledSpinner;
import com.evrovex.ui.home.CategorySpinnerAdapter;
import com.evrovex.ui.login.LoginActivity;
import com.evrovex.ui.mvp.BasePresenterFragment;
import com.evrovex.ui.mvp.Presenter;
import com.evrovex.ui.verifyaccount.VerifyAccountActivity;
import com.evrovex.util.FileUtil;
import com.evrovex.util.KeyboardUtil;
import com.evrovex.util.ParcelerBundler;
import com.evrovex.util.SpannableUtil;
import com.pushwoosh.PushManager;

import icepick.State;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CreateAccountFragment extends BasePresenterFragment<CreateAccountView, CreateAccountPresenter> implements CreateAccountView {
    public static CreateAccountFragment newInstance() {
        return new CreateAccountFragment();
    }

    @BindView(R.id.createAccountButton) Button createAccountButton;
    @BindView(R.id.contentView) View contentView;
    @BindView(R.id.progressBar) ProgressBar progressBar;
    @BindView(R.id.genericErrorView) View genericErrorView;
    @BindView(R.id.noConnectionErrorView) View noConnectionErrorView;
    @BindView(R.id.fullNameEditText) TextInputEditText fullNameEditText;
    @BindView(R.id.phoneNumberEditText) TextInputEditText phoneNumberEditText;
    @BindView(R.id.passwordEditText) TextInputEditText passwordEditText;

    @BindView(R.id.fullNameTextInputLayout) TextInputLayout fullNameTextInputLayout;
    @BindView(R.id.phoneNumberTextInputLayout) TextInputLayout phoneNumberTextInputLayout;
    @BindView(R.id.passwordTextInputLayout) TextInputLayout passwordTextInputLayout;

    @BindView(R.id.individualRadioButton) RadioButton individualRadioButton;
    @BindView(R.id.businessRadioButton) RadioButton businessRadioButton;
    @BindView(R.id.businessInfoView) View businessInfoView;
    @BindView(R.id.categorySpinner) TitledSpinner categorySpinner;
    @BindView(R.id.logIn) TextView logIn;

    @Inject CreateAccountPresenter presenter;
    @Inject UserSession userSession;
    /**
     * Saved and restored with the fragment state through ParcelerBundler, then handed to the
     * category adapter each time the view is created.
     */
    @State(ParcelerBundler.class) List<Category> categories = new ArrayList<>();

    private CategorySpinnerAdapter categoryAdapter;
    /**
     * Read once in onCreate, before the view exists, so the phone handlers can compare against it.
     */
    private String phonePrefix;

    @Override
    @NonNull
    public final CreateAccountPresenter createPresenter() {
        // Injection must happen before the return, because presenter and userSession are filled
        // only by this inject call.
        ArotApplication.getInstance(getActivity()).appComponent.createAccountComponent(new CreateAccountModule()).inject(this);
        return presenter;
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.fragment_create_account;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        phonePrefix = getString(R.string.phone_prefix);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter is rebuilt on every view creation around the saved categories list;
        // showCategories later adds loaded categories through it.
        categoryAdapter = new CategorySpinnerAdapter(getContext(), categories);
        categorySpinner.setCustomAdapter(categoryAdapter);
        Editable editable = phoneNumberEditText.getText();
        // Puts the cursor after any text already in the phone field, such as a restored prefix.
        Selection.setSelection(editable, editable.length());

        logIn.setText(SpannableUtil.colorFromSubstring(getString(R.string.text_login_details_part_1),
                        getString(R.string.text_login_details_part_2), ContextCompat.getColor(getContext(), R.color.textBlue)));
    }

    @OnClick(R.id.createAccountButton)
    void onCreateAccountSelected() {
        KeyboardUtil.hideKeyboard(this);
        // The form is read at click time. The push token from PushManager and the device id read
        // from the arot_uuid file travel along with the form fields.
        presenterDelegate.presenter.createAccount(getFullName(), getPhoneNumber(), getPassword(), getAccountType(),
                getCategoryId(), getDeviceUuid(), PushManager.getPushToken(getContext()));
    }

    @OnClick({R.id.genericErrorView, R.id.noConnectionErrorView})
    void onRetry() {
        presenterDelegate.presenter.retry();
    }

    @OnClick(R.id.logIn)
    void onClickLogin() {
        presenterDelegate.presenter.openLogin();
    }

    private String getFullName() {
        return fullNameEditText.getText().toString();
    }

    private String getPhoneNumber() {
        return phoneNumberEditText.getText().toString();
    }

    private String getPassword() {
        return passwordEditText.getText().toString();
    }

    private AccountType getAccountType() {
        return businessRadioButton.isChecked() ? AccountType.BUSINESS : AccountType.PERSONAL;
    }

    /**
     * With no selected category, the id sent is 0 rather than an error.
     */
    private int getCategoryId() {
        Category category = (Category)categorySpinner.getSelectedItem();
        return category == null ? 0 : category.getId();
    }

    private String getDeviceUuid() {
        return FileUtil.readFile(getContext(), "arot_uuid");
    }

    @OnCheckedChanged(R.id.businessRadioButton)
    void onBusinessSelected(boolean isChecked) {
        presenterDelegate.presenter.onBusinessToggled(isChecked);
    }

    // Keeps the phone prefix at the start of the field and the cursor at the end
    @OnTextChanged(R.id.phoneNumberEditText)
    void onPhoneNumberTextChanged(CharSequence text) {
        // Any edit that removes or changes the prefix replaces the whole field with just the
        // prefix, so digits typed after it are lost too. For example, with a prefix of +44 and the
        // text +447700, deleting the plus leaves 447700. That does not start with +44, so the
        // field is reset to +44 with the cursor at the end.
        if (!text.toString().startsWith(phonePrefix)) {
            phoneNumberEditText.setText(phonePrefix);
            Editable editable = phoneNumberEditText.getText();
            Selection.setSelection(editable, editable.length());
        }
    }

    @OnFocusChange(R.id.phoneNumberEditText)
    void onPhoneNumberFocusChanged(boolean hasFocus) {
        // Only an empty field gets the prefix on focus; a field that already has text is left
        // alone, and losing focus changes nothing.
        if (hasFocus && TextUtils.isEmpty(phoneNumberEditText.getText().toString())) {
            phoneNumberEditText.setText(phonePrefix);
            Editable editable = phoneNumberEditText.getText();
            Selection.setSelection(editable, editable.length());
        }
    }

    @Override
    public final void showNameError() {
        fullNameTextInputLayout.setError(getString(R.string.error_enter_name));
    }

    @Override
    public final void showPhoneError() {
        phoneNumberTextInputLayout.setError(getString(R.string.error_enter_phone));
    }

    @Override
    public final void showPasswordError() {
        passwordTextInputLayout.setError(getString(R.string.error_enter_password));
    }

    @Override
    public final void clearErrors() {
        // Clears the three field messages and hides both full-screen error views, but leaves the
        // form and progress bar as they are.
        fullNameTextInputLayout.setError(null);
        phoneNumberTextInputLayout.setError(null);
        passwordTextInputLayout.setError(null);
        genericErrorView.setVisibility(View.GONE);
        noConnectionErrorView.setVisibility(View.GONE);
    }

    @Override
    public final void showProgress() {
        contentView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideProgress() {
        contentView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void openVerifyAccount() {
        VerifyAccountActivity.start(getContext());
    }

    @Override
    public final void showError(ErrorResponse error) {
        // A conflict replaces the server message with a fixed one and stays until dismissed. It
        // offers a move to login that also finishes this screen.
        if (error instanceof ConflictError) {
            error.setErrorMessage("This mobile number is already registered on Evrovex.");
            Snackbar.make(getView(), error.getErrorMessage(), Snackbar.LENGTH_INDEFINITE).setAction(R.string.action_log_in, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoginActivity.start(getContext());
                    getActivity().finish();
                }
            }).show();
        }
        else {
            // Any other error shows its own message for a long duration. Its retry action reads
            // the form again at the time of the tap, so edits made after the error are sent.
            Snackbar.make(getView(), error.getErrorMessage(), Snackbar.LENGTH_LONG).setAction(R.string.action_retry, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenterDelegate.presenter.createAccount(getFullName(), getPhoneNumber(), getPassword(), getAccountType(),
                            getCategoryId(), getDeviceUuid(), PushManager.getPushToken(getContext()));
                }
            }).show();
        }
    }

    @Override
    public final void showBusinessInfo() {
        categorySpinner.setVisibility(View.VISIBLE);
        businessInfoView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideBusinessInfo() {
        categorySpinner.setVisibility(View.GONE);
        businessInfoView.setVisibility(View.GONE);
    }

    @Override
    public final void showCategories(List<Category> categories) {
        categoryAdapter.addAll(categories);
    }

    @Override
    public final void showGenericError() {
        // Hides the form without touching the progress bar, so the presenter calls hideProgress
        // first and this call then hides the form again.
        genericErrorView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
    }

    @Override
    public final void showNoConnectionError() {
        noConnectionErrorView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
    }

    @Override
    public final void showCategoryError() {
        categorySpinner.setErrorMessage(getString(R.string.error_enter_category));
    }

    @Override
    public final boolean isDeepLink() {
        // Reads the is_deep_link_flag extra of the host activity's intent, and returns false when
        // it is absent; start in CreateAccountActivity does not set it.
        return getActivity().getIntent().getBooleanExtra("is_deep_link_flag", false);
    }

    @Override
    public final void clearSessionIfSignedIn() {
        // Does nothing when no session is injected or no one is signed in.
        if (userSession != null && userSession.isLoggedIn()) {
            userSession.clearSession();
        }
    }

    @Override
    public final void openLogin() {
        LoginActivity.start((Context) getActivity());
        // Finishing the host activity keeps back navigation from returning to this form after
        // login opens.
        getActivity().finish();
    }
}
