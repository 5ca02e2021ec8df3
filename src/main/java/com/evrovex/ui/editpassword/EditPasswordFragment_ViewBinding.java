/*
 * Binds an EditPasswordFragment to its view. The constructor looks up the three password fields,
 * their three TextInputLayouts, the content view and the progress bar into the fragment's fields.
 * It also routes debounced clicks on the password_submit view to onPasswordSubmit. Every lookup is
 * required, so a missing id or wrong type fails at construction. unbind reverses all of this once
 * and throws on a second call.
 */
package com.evrovex.ui.editpassword;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrovex.R;

public class EditPasswordFragment_ViewBinding<T extends EditPasswordFragment> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove its click listener; the fragment has no field for the submit
   * view.
   */
  private View submitView;

  public EditPasswordFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.contentView = Utils.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.currentPassword = Utils.findRequiredViewAsType(source, R.id.current_password, "field 'currentPassword'", EditText.class);
    target.newPassword = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'newPassword'", EditText.class);
    target.confirmPassword = Utils.findRequiredViewAsType(source, R.id.confirm_password, "field 'confirmPassword'", EditText.class);
    target.currentPasswordLayout = Utils.findRequiredViewAsType(source, R.id.current_password_layout, "field 'currentPasswordLayout'", TextInputLayout.class);
    target.newPasswordLayout = Utils.findRequiredViewAsType(source, R.id.new_password_layout, "field 'newPasswordLayout'", TextInputLayout.class);
    target.confirmPasswordLayout = Utils.findRequiredViewAsType(source, R.id.confirm_password_layout, "field 'confirmPasswordLayout'", TextInputLayout.class);
    submitView = Utils.findRequiredView(source, R.id.password_submit, "method 'onPasswordSubmit'");
    submitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View view) {
        target.onPasswordSubmit();
      }
    });
  }

  @Override
  public final void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Once these are null, the fragment's view methods such as showLoading or clearErrors must not
    // run until a new binding is made.
    target.contentView = null;
    target.progressBar = null;
    target.currentPassword = null;
    target.newPassword = null;
    target.confirmPassword = null;
    target.currentPasswordLayout = null;
    target.newPasswordLayout = null;
    target.confirmPasswordLayout = null;

    submitView.setOnClickListener(null);
    submitView = null;

    // Cleared last; this null is what makes a repeated unbind throw.
    this.target = null;
  }
}
