/*
 * ButterKnife binding for ForgotPasswordFragment. The constructor looks up each required view in
 * the inflated layout and stores it in the fragment's fields. It also wires the phone field's text
 * watcher and the send button's click to the fragment's handlers. unbind reverses all of this: it
 * nulls the fragment's view fields, detaches both listeners and clears target, so it can succeed
 * only once. The binding keeps its own references to the phone and send views so it can detach
 * listeners after the fragment's fields are cleared.
 */
package com.evrovex.ui.forgotpassword;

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

public class ForgotPasswordFragment_ViewBinding<T extends ForgotPasswordFragment> implements Unbinder {
  protected T target;

  private TextWatcher phoneNumberTextWatcher;
  private View phoneNumberView;
  private View sendView;

  public ForgotPasswordFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, so a missing view fails at bind time
    // rather than on first use.
    target.contentView = Utils.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.phoneNumberLayout = Utils.findRequiredViewAsType(source, R.id.phone_number_layout, "field 'phoneNumberLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.phone_number_edittext, "field 'phoneNumberEditText' and method 'onPhoneNumberTextChanged'");
    target.phoneNumberEditText = Utils.castView(view, R.id.phone_number_edittext, "field 'phoneNumberEditText'", TextInputEditText.class);
    phoneNumberView = view;
    // Only afterTextChanged forwards to the fragment, which matches the AFTER_TEXT_CHANGED
    // callback declared on onPhoneNumberTextChanged. The other two TextWatcher methods are left
    // empty.
    phoneNumberTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onPhoneNumberTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(phoneNumberTextWatcher);
    view = Utils.findRequiredView(source, R.id.send, "field 'send' and method 'onSendVerificationCode'");
    target.send = Utils.castView(view, R.id.send, "field 'send'", Button.class);
    sendView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap triggers one send.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onSendVerificationCode();
      }
    });
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // A second call throws, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentView = null;
    target.progressBar = null;
    target.phoneNumberLayout = null;
    target.phoneNumberEditText = null;
    target.send = null;

    ((TextView) phoneNumberView).removeTextChangedListener(phoneNumberTextWatcher);
    phoneNumberTextWatcher = null;
    phoneNumberView = null;
    // Removing the listeners stops a late text change or click from calling into a fragment whose
    // view fields are now null.
    sendView.setOnClickListener(null);
    sendView = null;

    this.target = null;
  }
}
