/*
 * Binds VerifyAccountFragment's fields to views in its layout and wires its two buttons to their
 * click handlers. The constructor looks up each view by id and checks its type. It keeps the two
 * button views itself so unbind() can remove their listeners. unbind() clears every bound field
 * and both listeners, and it may run only once.
 */
package com.evrovex.ui.verifyaccount;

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

public class VerifyAccountFragment_ViewBinding<T extends VerifyAccountFragment> implements Unbinder {
  protected T target;

  /**
   * These are kept apart from the target's fields because unbind nulls those fields first and
   * still needs the views to detach the listeners.
   */
  private View verifyAccountButtonView;
  private View resendButtonView;

  /**
   * target is final so the anonymous listeners can call the fragment's handlers.
   */
  public VerifyAccountFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.contentView = Utils.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    View view;
    // One lookup serves both the field and the click method. The description names both, so an
    // error for a missing view mentions each use.
    view = Utils.findRequiredView(source, R.id.verify_account_button, "field 'verifyAccountButton' and method 'onVerifyAccountSelected'");
    target.verifyAccountButton = Utils.castView(view, R.id.verify_account_button, "field 'verifyAccountButton'", Button.class);
    verifyAccountButtonView = view;
    // The debouncing listener ignores a click that arrives while the previous click's debounce is
    // still active. This damps accidental double taps on Verify.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clickedView) {
        target.onVerifyAccountSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.resend_verification_code_button, "field 'resendVerificationCodeButton' and method 'onResendVerificationCodeSelected'");
    target.resendVerificationCodeButton = Utils.castView(view, R.id.resend_verification_code_button, "field 'resendVerificationCodeButton'", Button.class);
    resendButtonView = view;
    // Resend gets its own debounced listener, which forwards to onResendVerificationCodeSelected.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clickedView) {
        target.onResendVerificationCodeSelected();
      }
    });
    target.verificationCodeEditText = Utils.findRequiredViewAsType(source, R.id.verification_code_edit_text, "field 'verificationCodeEditText'", TextInputEditText.class);
    target.verificationCodeTextInputLayout = Utils.findRequiredViewAsType(source, R.id.verification_code_text_input_layout, "field 'verificationCodeTextInputLayout'", TextInputLayout.class);
    target.phoneNumberTextView = Utils.findRequiredViewAsType(source, R.id.phone_number_text_view, "field 'phoneNumberTextView'", TextView.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // Clearing target first makes a second unbind throw instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.progressBar = null;
    target.verifyAccountButton = null;
    target.resendVerificationCodeButton = null;
    target.verificationCodeEditText = null;
    target.verificationCodeTextInputLayout = null;
    target.phoneNumberTextView = null;

    // Removing the listeners drops the buttons' hold on the anonymous listeners, which reference
    // the fragment.
    verifyAccountButtonView.setOnClickListener(null);
    verifyAccountButtonView = null;
    resendButtonView.setOnClickListener(null);
    resendButtonView = null;
  }
}
