/*
 * Butter Knife binding for VerifyNewPhoneFragment. The constructor finds each required view in the
 * inflated layout, stores it on the fragment, and wires the two buttons to onVerifyAccountSelected
 * and onResendVerification through debounced listeners. unbind undoes all of this: it nulls the
 * fragment's view fields and detaches the listeners, and a second call throws.
 */
package com.evrovex.ui.verifynewphone;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrovex.R;

public class VerifyNewPhoneFragment_ViewBinding<T extends VerifyNewPhoneFragment> implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * The button views are kept so unbind can remove their listeners after the fragment's fields are
   * cleared.
   */
  private View verifyAccountView;

  private View resendVerificationView;

  public VerifyNewPhoneFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, and the description string names the
    // field in that error.
    target.contentView = Utils.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // The single lookup serves as both the typed field and the click source.
    view = Utils.findRequiredView(source, R.id.verify_account_button, "field 'verifyAccountButton' and method 'onVerifyAccountSelected'");
    target.verifyAccountButton = Utils.castView(view, R.id.verify_account_button, "field 'verifyAccountButton'", Button.class);
    verifyAccountView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a double tap
    // does not start two verifications.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public final void doClick(View v) {
        target.onVerifyAccountSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.resend_verification_code, "field 'resendVerificationCodeButton' and method 'onResendVerification'");
    target.resendVerificationCodeButton = Utils.castView(view, R.id.resend_verification_code, "field 'resendVerificationCodeButton'", Button.class);
    resendVerificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public final void doClick(View v) {
        target.onResendVerification();
      }
    });
    target.verificationCodeEditText = Utils.findRequiredViewAsType(source, R.id.verification_code_edit_text, "field 'verificationCodeEditText'", TextInputEditText.class);
    target.verificationCodeTextInputLayout = Utils.findRequiredViewAsType(source, R.id.verification_code_text_input_layout, "field 'verificationCodeTextInputLayout'", TextInputLayout.class);
    target.smsInfoTextView = Utils.findRequiredViewAsType(source, R.id.sms_info_text_view, "field 'smsInfoTextView'", TextView.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentView = null;
    target.progressBar = null;
    target.verifyAccountButton = null;
    target.resendVerificationCodeButton = null;
    target.verificationCodeEditText = null;
    target.verificationCodeTextInputLayout = null;
    target.smsInfoTextView = null;

    // Removing the listeners drops the anonymous classes that capture target, so the fragment is
    // not kept alive through its views.
    verifyAccountView.setOnClickListener(null);
    verifyAccountView = null;
    resendVerificationView.setOnClickListener(null);
    resendVerificationView = null;

    this.target = null;
  }
}
