/*
 * Lets the user enter their current and new mobile numbers and submit them for a change. Both
 * fields are kept starting with the country prefix by text-change callbacks, and the Next button
 * and the Snackbar retry action both pass the field texts to EditPhonePresenter.changePhoneNumber.
 * The presenter in turn drives this view through the EditPhoneView methods. These swap the form
 * for a progress bar and back, set field errors, show a Snackbar or open the verification screen
 * on success.
 */
package com.evrovex.ui.editphone;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.evrovex.ArotApplication;
import com.evrovex.R;
import com.evrovex.api.error.ConflictError;
import com.evrovex.api.error.ErrorResponse;
import com.evrovex.di.editphone.EditPhoneModule;
import com.evrovex.ui.mvp.BasePresenterFragment;
import com.evrovex.ui.mvp.Presenter;
import com.evrovex.ui.verifynewphone.VerifyNewPhoneActivity;
import com.evrovex.util.KeyboardUtil;

import javax.inject.Inject;

public class EditPhoneFragment extends BasePresenterFragment implements EditPhoneView {

  public static final String TAG = EditPhoneFragment.class.getName();
  @BindView(R.id.content_view) View contentView;
  @BindView(R.id.progress_bar) ProgressBar progressBar;

  @BindView(R.id.current_number_layout) TextInputLayout currentNumberLayout;
  @Inject EditPhonePresenter presenter;
  @BindView(R.id.current_number) TextInputEditText currentNumber;
  @BindView(R.id.new_number_layout) TextInputLayout newNumberLayout;
  /**
   * Read from resources in onCreate, which runs before the view exists, so it is set before either
   * text callback can fire.
   */
  private String countryPrefix;
  @BindView(R.id.new_number) TextInputEditText newNumber;

  /**
   * Injection must run before the return, since it is what fills the presenter field; returning
   * first would hand back null.
   */
  @Override @NonNull public final Presenter createPresenter() {
    ArotApplication.getInstance(getActivity())
        .appComponent
        .editPhoneComponent(new EditPhoneModule())
        .inject(this);
    return presenter;
  }

  public static EditPhoneFragment newInstance() {
    return new EditPhoneFragment();
  }

  @Override protected final int getLayoutResId() {
    return R.layout.fragment_edit_phone;
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    Editable currentNumberText = currentNumber.getText();
    // Moves the cursor to the end of each prefilled field so typing continues after the text
    // already there.
    Selection.setSelection(currentNumberText, currentNumberText.length());
    Editable newNumberText = newNumber.getText();
    Selection.setSelection(newNumberText, newNumberText.length());
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    countryPrefix = getString(R.string.country_prefix);
  }

  @Override public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putInt("progress_bar_visibility", progressBar.getVisibility());
  }

  // Puts the country prefix back when the user deletes it
  @OnTextChanged(value = R.id.current_number, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
  void onCurrentPhoneNumberTextChanged(CharSequence text) {
    // Resetting to exactly the prefix fires this callback again, but that text passes the check,
    // so the reset does not loop. Any other text lacking the prefix, such as a paste, is also
    // replaced by the prefix alone.
    if (!text.toString().startsWith(countryPrefix)) {
      currentNumber.setText(countryPrefix);
      Editable editable = currentNumber.getText();
      Selection.setSelection(editable, editable.length());
    }
  }

  @OnTextChanged(value = R.id.new_number, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
  void onNewPhoneNumberTextChanged(CharSequence text) {
    // Same guard as the current-number field, applied to the new number.
    if (!text.toString().startsWith(countryPrefix)) {
      newNumber.setText(countryPrefix);
      Editable editable = newNumber.getText();
      Selection.setSelection(editable, editable.length());
    }
  }

  /**
   * The submitted strings include the country prefix, since the fields always start with it.
   */
  @OnClick(R.id.next_button) public void onClickNext() {
    KeyboardUtil.hideKeyboard(this);
    ((EditPhonePresenter) presenterDelegate.presenter).changePhoneNumber(getCurrentNumber(), getNewNumber());
  }

  private String getCurrentNumber() {
    return currentNumber.getText().toString();
  }

  private String getNewNumber() {
    return newNumber.getText().toString();
  }

  @Override public final void showLoading() {
    contentView.setVisibility(View.GONE);
    progressBar.setVisibility(View.VISIBLE);
  }

  @Override public final void hideLoading() {
    contentView.setVisibility(View.VISIBLE);
    progressBar.setVisibility(View.GONE);
  }

  @Override public final void clearErrors() {
    currentNumberLayout.setError(null);
    newNumberLayout.setError(null);
  }

  @Override public final void showCurrentNumberError() {
    currentNumberLayout.setError(getString(R.string.error_field_required));
  }

  @Override public final void showCurrentNumberInvalid() {
    currentNumberLayout.setError(getString(R.string.error_invalid_phone));
  }

  @Override public final void showNewNumberError() {
    newNumberLayout.setError(getString(R.string.error_invalid_phone));
  }

  /**
   * A ConflictError has its message replaced before display; the retry action reads both fields
   * again when tapped, so edits made meanwhile are what gets sent.
   */
  @Override public final void showError(ErrorResponse errorResponse) {
    if (errorResponse instanceof ConflictError) {
      errorResponse.setErrorMessage("New mobile number already being used by another account");
    }
    Snackbar.make(getView(), errorResponse.getErrorMessage(), 0).setAction(R.string.a_retry, new View.OnClickListener() {
      @Override public void onClick(View v) {
        ((EditPhonePresenter) EditPhoneFragment.this.presenterDelegate.presenter)
            .changePhoneNumber(EditPhoneFragment.this.getCurrentNumber(), EditPhoneFragment.this.getNewNumber());
      }
    }).show();
  }

  @Override public final void navigateToVerify(String newPhoneNumber) {
    VerifyNewPhoneActivity.start(getActivity(), newPhoneNumber);
    // Finishing the host activity means going back from verification does not return to this form.
    getActivity().finish();
  }
}
