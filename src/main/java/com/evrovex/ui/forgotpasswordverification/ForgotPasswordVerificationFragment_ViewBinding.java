/*
 * ButterKnife binding for ForgotPasswordVerificationFragment. The constructor finds each required
 * view, assigns the fragment's fields and routes clicks on the verify and resend buttons to
 * onClickVerify and onClickResend. unbind nulls those fields, removes both click listeners through
 * the binding's own view references and clears target, so it succeeds only once. No text watcher
 * is attached by this binding.
 */
package com.evrovex.ui.forgotpasswordverification;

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

public class ForgotPasswordVerificationFragment_ViewBinding<T extends ForgotPasswordVerificationFragment> implements Unbinder {
  protected T target;

  private View verifyButtonView;
  private View resendButtonView;

  public ForgotPasswordVerificationFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout lacks an id, so a missing view is caught at bind
    // time.
    target.contentView = Utils.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.verify_account_button, "field 'verifyAccountButton' and method 'onClickVerify'");
    target.verifyAccountButton = Utils.castView(view, R.id.verify_account_button, "field 'verifyAccountButton'", Button.class);
    verifyButtonView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a fast double tap
    // starts one verify.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClickVerify();
      }
    });
    view = Utils.findRequiredView(source, R.id.resend_verification_code_button, "field 'resendVerificationCodeButton' and method 'onClickResend'");
    target.resendVerificationCodeButton = Utils.castView(view, R.id.resend_verification_code_button, "field 'resendVerificationCodeButton'", Button.class);
    resendButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClickResend();
      }
    });
    target.verificationCodeEditText = Utils.findRequiredViewAsType(source, R.id.verification_code_edittext, "field 'verificationCodeEditText'", TextInputEditText.class);
    target.verificationCodeTextInputLayout = Utils.findRequiredViewAsType(source, R.id.verification_code_layout, "field 'verificationCodeTextInputLayout'", TextInputLayout.class);
    // The phone_number_edittext id is bound as a plain TextView, to match the fragment field that
    // shows the sent-to message.
    target.phoneNumberTextView = Utils.findRequiredViewAsType(source, R.id.phone_number_edittext, "field 'phoneNumberTextView'", TextView.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // A second call throws, because the first call clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentView = null;
    target.progressBar = null;
    target.verifyAccountButton = null;
    target.resendVerificationCodeButton = null;
    target.verificationCodeEditText = null;
    target.verificationCodeTextInputLayout = null;
    target.phoneNumberTextView = null;

    // Detaching the click listeners stops a late tap from reaching a fragment whose view fields
    // are now null.
    verifyButtonView.setOnClickListener(null);
    verifyButtonView = null;
    resendButtonView.setOnClickListener(null);
    resendButtonView = null;

    this.target = null;
  }
}
