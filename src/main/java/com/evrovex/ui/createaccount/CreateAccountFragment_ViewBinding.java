/*
 * Connects the fragment's view fields and event handlers to the views of an inflated layout, and
 * later disconnects them. The constructor looks up each view by id and stores it in the fragment.
 * For views that have handlers it also keeps its own reference, so unbind can remove the listeners
 * it added. Click handlers are wrapped in DebouncingOnClickListener, while focus, checked and text
 * changes are forwarded directly. unbind clears everything once, and a second call throws.
 */
package com.evrovex.ui.createaccount;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrovex.R;
import com.evrovex.ui.common.view.TitledSpinner;

public class CreateAccountFragment_ViewBinding<T extends CreateAccountFragment> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; null here means the bindings are
   * already gone.
   */
  protected T target;

  private View viewGenericError;

  private View viewNoConnectionError;

  private View viewCreateAccountButton;

  private View viewPhoneNumber;

  /**
   * Held so unbind can remove this exact watcher, because a text watcher cannot be cleared by
   * passing null the way the other listeners are.
   */
  private TextWatcher phoneNumberTextWatcher;

  private View viewBusinessRadioButton;

  private View viewLogIn;

  public CreateAccountFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each findRequired call fails when the layout lacks that id, with an error naming the field
    // from the description string. A missing view therefore surfaces here rather than as a later
    // null.
    target.contentView = Utils.findRequiredView(source, R.id.contentView, "field 'contentView'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // Both error views call onRetry, so a tap on either one reloads the categories through the
    // presenter.
    view = Utils.findRequiredView(source, R.id.genericErrorView, "field 'genericErrorView' and method 'onRetry'");
    target.genericErrorView = view;
    viewGenericError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onRetry();
      }
    });
    view = Utils.findRequiredView(source, R.id.noConnectionErrorView, "field 'noConnectionErrorView' and method 'onRetry'");
    target.noConnectionErrorView = view;
    viewNoConnectionError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onRetry();
      }
    });
    view = Utils.findRequiredView(source, R.id.createAccountButton, "field 'createAccountButton' and method 'onCreateAccountSelected'");
    target.createAccountButton = Utils.castView(view, R.id.createAccountButton, "field 'createAccountButton'", Button.class);
    viewCreateAccountButton = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // which helps keep a quick double tap from sending the form twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onCreateAccountSelected();
      }
    });
    target.fullNameEditText = Utils.findRequiredViewAsType(source, R.id.fullNameEditText, "field 'fullNameEditText'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.phoneNumberEditText, "field 'phoneNumberEditText', method 'onPhoneNumberFocusChanged', and method 'onPhoneNumberTextChanged'");
    target.phoneNumberEditText = Utils.castView(view, R.id.phoneNumberEditText, "field 'phoneNumberEditText'", TextInputEditText.class);
    viewPhoneNumber = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onPhoneNumberFocusChanged(hasFocus);
      }
    });
    // Only afterTextChanged forwards, handing over the Editable. When the fragment resets the
    // field to the prefix inside that call, the watcher fires again with text that now starts with
    // the prefix, so the recursion stops after one extra pass.
    phoneNumberTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }
      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }
      @Override
      public void afterTextChanged(Editable editable) {
        target.onPhoneNumberTextChanged((CharSequence) editable);
      }
    };
    ((TextView) view).addTextChangedListener(phoneNumberTextWatcher);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEditText, "field 'passwordEditText'", TextInputEditText.class);
    target.fullNameTextInputLayout = Utils.findRequiredViewAsType(source, R.id.fullNameTextInputLayout, "field 'fullNameTextInputLayout'", TextInputLayout.class);
    target.phoneNumberTextInputLayout = Utils.findRequiredViewAsType(source, R.id.phoneNumberTextInputLayout, "field 'phoneNumberTextInputLayout'", TextInputLayout.class);
    target.passwordTextInputLayout = Utils.findRequiredViewAsType(source, R.id.passwordTextInputLayout, "field 'passwordTextInputLayout'", TextInputLayout.class);
    target.individualRadioButton = Utils.findRequiredViewAsType(source, R.id.individualRadioButton, "field 'individualRadioButton'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.businessRadioButton, "field 'businessRadioButton' and method 'onBusinessSelected'");
    target.businessRadioButton = Utils.castView(view, R.id.businessRadioButton, "field 'businessRadioButton'", RadioButton.class);
    viewBusinessRadioButton = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onBusinessSelected(isChecked);
      }
    });
    target.businessInfoView = Utils.findRequiredView(source, R.id.businessInfoView, "field 'businessInfoView'");
    target.categorySpinner = Utils.findRequiredViewAsType(source, R.id.categorySpinner, "field 'categorySpinner'", TitledSpinner.class);
    view = Utils.findRequiredView(source, R.id.logIn, "field 'logIn' and method 'onClickLogin'");
    target.logIn = Utils.castView(view, R.id.logIn, "field 'logIn'", TextView.class);
    viewLogIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClickLogin();
      }
    });
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentView = null;
    target.progressBar = null;
    target.genericErrorView = null;
    target.noConnectionErrorView = null;
    target.createAccountButton = null;
    target.fullNameEditText = null;
    target.phoneNumberEditText = null;
    target.passwordEditText = null;
    target.fullNameTextInputLayout = null;
    target.phoneNumberTextInputLayout = null;
    target.passwordTextInputLayout = null;
    target.individualRadioButton = null;
    target.businessRadioButton = null;
    target.businessInfoView = null;
    target.categorySpinner = null;
    target.logIn = null;

    // Listeners are removed through the kept view references, so the views no longer call into the
    // fragment after it lets go of them.
    viewGenericError.setOnClickListener(null);
    viewGenericError = null;
    viewNoConnectionError.setOnClickListener(null);
    viewNoConnectionError = null;
    viewCreateAccountButton.setOnClickListener(null);
    viewCreateAccountButton = null;
    viewPhoneNumber.setOnFocusChangeListener(null);
    ((TextView) viewPhoneNumber).removeTextChangedListener(phoneNumberTextWatcher);
    phoneNumberTextWatcher = null;
    viewPhoneNumber = null;
    ((CompoundButton) viewBusinessRadioButton).setOnCheckedChangeListener(null);
    viewBusinessRadioButton = null;
    viewLogIn.setOnClickListener(null);
    viewLogIn = null;

    this.target = null;
  }
}
