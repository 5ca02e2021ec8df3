/*
 * Binds LoginFragment's views and listeners to the inflated layout in the constructor and undoes
 * all of it in unbind. Each required lookup throws with a message naming the field when the id is
 * missing or the view has the wrong type. The three button taps reach the fragment's handlers
 * through debouncing listeners. The phone field's after-change event reaches
 * onPhoneNumberTextChanged. References to the views that carry listeners are kept so unbind can
 * detach them, and unbind may run only once.
 */
package com.evrovex.ui.login;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrovex.R;

public class LoginFragment_ViewBinding<T extends LoginFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove this button's click listener.
   */
  private View loginButtonView;

  private View createAccountButtonView;

  private View phoneNumberView;

  /**
   * The same watcher instance is kept because removeTextChangedListener needs that exact object to
   * take it off.
   */
  private TextWatcher phoneNumberWatcher;

  private View recoveryPasswordButtonView;

  public LoginFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.contentView = Utils.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fragment_login_button_login, "field 'loginButton' and method 'onLoginSelected'");
    target.loginButton = Utils.castView(view, R.id.fragment_login_button_login, "field 'loginButton'", Button.class);
    loginButtonView = view;
    // Debouncing stops rapid repeated taps from running the handler more than once, so a double
    // tap does not start two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onLoginSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_login_button_create_account, "field 'createAccountButton' and method 'onCreateAccountSelected'");
    target.createAccountButton = Utils.castView(view, R.id.fragment_login_button_create_account, "field 'createAccountButton'", Button.class);
    createAccountButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onCreateAccountSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_login_phone_number, "field 'phoneNumberEditText' and method 'onPhoneNumberTextChanged'");
    target.phoneNumberEditText = Utils.castView(view, R.id.fragment_login_phone_number, "field 'phoneNumberEditText'", TextInputEditText.class);
    phoneNumberView = view;
    // Only afterTextChanged forwards to the fragment, matching the AFTER_TEXT_CHANGED callback it
    // asked for. The other two methods are left empty.
    phoneNumberWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(phoneNumberWatcher);
    // The password field and the two layouts have no listeners, so no view reference is kept for
    // them.
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.fragment_login_password, "field 'passwordEditText'", TextInputEditText.class);
    target.phoneNumberTextInputLayout = Utils.findRequiredViewAsType(source, R.id.fragment_login_phone_number_layout, "field 'phoneNumberTextInputLayout'", TextInputLayout.class);
    target.passwordTextInputLayout = Utils.findRequiredViewAsType(source, R.id.fragment_login_password_layout, "field 'passwordTextInputLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.fragment_login_button_forgot_password, "field 'recoveryPasswordButton' and method 'onPasswordRecovery'");
    target.recoveryPasswordButton = Utils.castView(view, R.id.fragment_login_button_forgot_password, "field 'recoveryPasswordButton'", Button.class);
    recoveryPasswordButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onPasswordRecovery();
      }
    });
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // target is set to null at the end of the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the fragment's view fields so it holds no views once its layout is gone.
    target.contentView = null;
    target.progressBar = null;
    target.loginButton = null;
    target.createAccountButton = null;
    target.phoneNumberEditText = null;
    target.passwordEditText = null;
    target.phoneNumberTextInputLayout = null;
    target.passwordTextInputLayout = null;
    target.recoveryPasswordButton = null;

    // Listeners are detached before the references are dropped, so the views stop calling back
    // into the fragment.
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    createAccountButtonView.setOnClickListener(null);
    createAccountButtonView = null;
    ((TextView) phoneNumberView).removeTextChangedListener(phoneNumberWatcher);
    phoneNumberWatcher = null;
    phoneNumberView = null;
    recoveryPasswordButtonView.setOnClickListener(null);
    recoveryPasswordButtonView = null;

    this.target = null;
  }
}
