/*
 * Binds ConversationFragment's views and listeners from a source view. The constructor looks up
 * each required view and stores it in the fragment. It wires clicks to onRetry, onSendSelected and
 * onClickAd, and text edits to onMessageTextChanged. Views that carry listeners are also kept in
 * private fields, so unbind can detach exactly those listeners after the fragment's own fields are
 * cleared. unbind nulls every bound field and then target, so a second call throws.
 */
package com.evrovex.ui.conversation;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrovex.R;
import com.evrovex.ui.common.view.AdView;

public class ConversationFragment_ViewBinding<T extends ConversationFragment> implements Unbinder {
  /**
   * Becomes null after unbind. That null is the check that rejects a repeated unbind.
   */
  protected T target;

  private View viewGenericError;

  private View viewNoConnectionError;

  private View viewMessage;
  /**
   * The watcher is kept because removeTextChangedListener needs the same instance that was added.
   */
  private TextWatcher viewMessageTextWatcher;

  private View viewSend;

  private View viewAdvertisement;

  public ConversationFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup fails when the id is missing from the layout. The quoted text names the
    // field, and any method, in that failure.
    target.contentView = Utils.findRequiredView(source, R.id.contentView, "field 'contentView'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.genericErrorView, "field 'genericErrorView' and method 'onRetry'");
    target.genericErrorView = view;
    viewGenericError = view;
    // The debouncing listener filters out repeated taps in quick succession, so one tap starts one
    // retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onRetry();
      }
    });
    view = Utils.findRequiredView(source, R.id.noConnectionErrorView, "field 'noConnectionErrorView' and method 'onRetry'");
    target.noConnectionErrorView = view;
    viewNoConnectionError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onRetry();
      }
    });
    target.conversationRecyclerView = Utils.findRequiredViewAsType(source, R.id.conversation_list, "field 'conversationRecyclerView'", RecyclerView.class);
    target.noteDivider = Utils.findRequiredView(source, R.id.note_divider, "field 'noteDivider'");
    target.chatNoteRecyclerView = Utils.findRequiredViewAsType(source, R.id.note_list, "field 'chatNoteRecyclerView'", RecyclerView.class);
    // One lookup serves both the field and the text listener.
    view = Utils.findRequiredView(source, R.id.message, "field 'messageEditText' and method 'onMessageTextChanged'");
    target.messageEditText = Utils.castView(view, R.id.message, "field 'messageEditText'", EditText.class);
    viewMessage = view;
    viewMessageTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      // Only afterTextChanged forwards, passing the whole Editable, so onMessageTextChanged sees
      // the full text after each edit.
      @Override
      public void afterTextChanged(Editable p0) {
        target.onMessageTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(viewMessageTextWatcher);
    view = Utils.findRequiredView(source, R.id.send, "field 'sendButton' and method 'onSendSelected'");
    target.sendButton = Utils.castView(view, R.id.send, "field 'sendButton'", Button.class);
    viewSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onSendSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.advertisement, "field 'adView' and method 'onClickAd'");
    target.adView = Utils.castView(view, R.id.advertisement, "field 'adView'", AdView.class);
    viewAdvertisement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickAd();
      }
    });
  }

  @Override
  public final void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields keeps the fragment from holding views after unbind. addMessage relies
    // on this with its null check on conversationRecyclerView.
    target.contentView = null;
    target.progressBar = null;
    target.genericErrorView = null;
    target.noConnectionErrorView = null;
    target.conversationRecyclerView = null;
    target.noteDivider = null;
    target.chatNoteRecyclerView = null;
    target.messageEditText = null;
    target.sendButton = null;
    target.adView = null;

    // Listeners are detached through the private copies, because the fragment's fields are already
    // null.
    viewGenericError.setOnClickListener(null);
    viewGenericError = null;
    viewNoConnectionError.setOnClickListener(null);
    viewNoConnectionError = null;
    ((TextView) viewMessage).removeTextChangedListener(viewMessageTextWatcher);
    viewMessageTextWatcher = null;
    viewMessage = null;
    viewSend.setOnClickListener(null);
    viewSend = null;
    viewAdvertisement.setOnClickListener(null);
    viewAdvertisement = null;

    this.target = null;
  }
}
