/*
 * Looks up the fragment's views by ID in the inflated root, assigns them to its fields and
 * attaches click listeners. Tapping either error view calls onRetry, and the send button calls
 * onSendSelected. unbind reverses everything: it nulls the fragment's view fields, removes the
 * listeners and drops the target, so a second unbind fails.
 */
package com.evrovex.ui.contactus;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrovex.R;

/**
 * Automatic binding for the ContactUsFragment
 */
public class ContactUsFragment_ViewBinding<T extends ContactUsFragment> implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;
  /**
   * The clicked views are also kept here, so that unbind can still remove their listeners after
   * the fragment's own fields have been nulled.
   */
  private View genericErrorRetryView;
  private View noConnectionRetryView;
  private View sendButton;

  public ContactUsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws if the ID is missing from the layout, and the description string
    // names the field in that error.
    target.contentView = Utils.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.contactTextView = Utils.findRequiredViewAsType(source, R.id.tv_contact_contact_value, "field 'contactTextView'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.contact_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.nameEditText = Utils.findRequiredViewAsType(source, R.id.et_contact_name, "field 'nameEditText'", EditText.class);
    target.contactEditText = Utils.findRequiredViewAsType(source, R.id.et_contact_contact, "field 'contactEditText'", EditText.class);
    target.messageEditText = Utils.findRequiredViewAsType(source, R.id.et_contact_message, "field 'messageEditText'", EditText.class);
    target.nameTextInputLayout = Utils.findRequiredViewAsType(source, R.id.til_contact_name, "field 'nameTextInputLayout'", TextInputLayout.class);
    target.contactTextInputLayout = Utils.findRequiredViewAsType(source, R.id.til_contact_contact, "field 'contactTextInputLayout'", TextInputLayout.class);
    target.messagesTextInputLayout = Utils.findRequiredViewAsType(source, R.id.til_contact_message, "field 'messagesTextInputLayout'", TextInputLayout.class);
    target.reasonErrorTextView = Utils.findRequiredViewAsType(source, R.id.tv_contact_reason_error, "field 'reasonErrorTextView'", TextView.class);
    target.reasonsSpinner = Utils.findRequiredViewAsType(source, R.id.scroller_contact_reason, "field 'reasonsSpinner'", Spinner.class);

    View view;
    // The whole generic error view is clickable and retries loading through onRetry.
    view = Utils.findRequiredView(source, R.id.generic_error_view, "field 'genericErrorView' and method 'onRetry'");
    target.genericErrorView = view;
    genericErrorRetryView = view;
    // The debouncing listener ignores rapid repeated taps, so a double tap cannot start two
    // retries.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View view) {
        target.onRetry();
      }
    });
    // The no-connection view gets the same onRetry handler as the generic error view.
    view = Utils.findRequiredView(source, R.id.no_connection_error_view, "field 'noConnectionErrorView' and method 'onRetry'");
    target.noConnectionErrorView = view;
    noConnectionRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View view) {
        target.onRetry();
      }
    });
    // The send button is used only for its click handler and is not stored on the fragment.
    sendButton = Utils.findRequiredView(source, R.id.bt_contact_send, "method 'onSendSelected'");
    sendButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View view) {
        target.onSendSelected();
      }
    });
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // Calling unbind twice throws an IllegalStateException.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.contentView = null;
    target.contactTextView = null;
    target.progressBar = null;
    target.nameEditText = null;
    target.contactEditText = null;
    target.messageEditText = null;
    target.nameTextInputLayout = null;
    target.contactTextInputLayout = null;
    target.messagesTextInputLayout = null;
    target.reasonErrorTextView = null;
    target.reasonsSpinner = null;
    target.genericErrorView = null;
    target.noConnectionErrorView = null;

    // Removing the listeners stops them from keeping the fragment reachable after the views are
    // released.
    genericErrorRetryView.setOnClickListener(null);
    genericErrorRetryView = null;
    noConnectionRetryView.setOnClickListener(null);
    noConnectionRetryView = null;
    sendButton.setOnClickListener(null);
    sendButton = null;

    // Clearing the target last marks this binding as spent.
    this.target = null;
  }
}
