/*
 * Fills the view fields of a MessageViewHolder from its inflated row and clears them again on
 * unbind. The text, avatar, date and user-name views are required, and ButterKnife throws if the
 * layout lacks one. Both offer buttons are optional and stay null in layouts without them, which
 * is why the adapter touches them only for offer rows.
 */
package com.evrovex.ui.conversation;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrovex.R;

public class ChatMessageRecyclerViewAdapter$MessageViewHolder_ViewBinding<T extends ChatMessageRecyclerViewAdapter.MessageViewHolder> implements Unbinder {
  protected T target;

  public ChatMessageRecyclerViewAdapter$MessageViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.message_tv, "field 'messageTextView'", TextView.class);
    target.avatarImageView = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatarImageView'", ImageView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTextView'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.chat_user_name, "field 'userName'", TextView.class);
    // An optional lookup returns null instead of throwing, because only the offer layout has these
    // buttons.
    target.btnOfferReject = Utils.findOptionalViewAsType(source, R.id.btn_offer_reject, "field 'btnOfferReject'", Button.class);
    target.btnOfferAccept = Utils.findOptionalViewAsType(source, R.id.btn_offer_accept, "field 'btnOfferAccept'", Button.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.messageTextView = null;
    target.avatarImageView = null;
    target.dateTextView = null;
    target.userName = null;
    target.btnOfferReject = null;
    target.btnOfferAccept = null;

    // Releasing the holder lets it be collected even if this binding object is still referenced.
    this.target = null;
  }
}
