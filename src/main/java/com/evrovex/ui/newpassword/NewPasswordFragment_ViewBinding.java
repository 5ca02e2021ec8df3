/*
 * Butter Knife binding that looks up the fragment's views by id, assigns them to its fields, and
 * routes taps on the submit button to onSubmitClick. unbind clears all of it.
 */
package com.evrovex.ui.newpassword;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrovex.R;

public class NewPasswordFragment_ViewBinding<T extends NewPasswordFragment> implements Unbinder {
    protected T target;

    private View submitView;

    public NewPasswordFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with the quoted field name when its id is missing or has another type,
        // so a layout change shows up at bind time.
        target.contentView = Utils.findRequiredView(source, R.id.content_view, "field 'contentView'");
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
        target.newPassword = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'newPassword'", EditText.class);
        target.confirmPassword = Utils.findRequiredViewAsType(source, R.id.confirm_password, "field 'confirmPassword'", EditText.class);
        target.newPasswordLayout = Utils.findRequiredViewAsType(source, R.id.new_password_layout, "field 'newPasswordLayout'", TextInputLayout.class);
        target.confirmPasswordLayout = Utils.findRequiredViewAsType(source, R.id.confirm_password_layout, "field 'confirmPasswordLayout'", TextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submit' and method 'onSubmitClick'");
        target.submit = Utils.castView(view, R.id.submit_btn, "field 'submit'", Button.class);
        // Kept so that unbind can remove the listener after the target's field has been nulled.
        submitView = view;
        // Repeat taps arriving before the main thread handles its next message are dropped, which
        // keeps a quick double tap from submitting twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onSubmitClick();
            }
        });
    }

    @Override
    public final void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one nulls target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.contentView = null;
        target.progressBar = null;
        target.newPassword = null;
        target.confirmPassword = null;
        target.newPasswordLayout = null;
        target.confirmPasswordLayout = null;
        target.submit = null;

        submitView.setOnClickListener(null);
        submitView = null;

        this.target = null;
    }
}
