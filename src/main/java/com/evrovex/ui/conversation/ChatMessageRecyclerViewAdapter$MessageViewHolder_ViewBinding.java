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

    target.messageTextView = Utils.b(source, R.id.message_tv, "field 'messageTextView'", TextView.class);
    target.avatarImageView = Utils.b(source, R.id.avatar, "field 'avatarImageView'", ImageView.class);
    target.dateTextView = Utils.b(source, R.id.date_tv, "field 'dateTextView'", TextView.class);
    target.userName = Utils.b(source, R.id.chat_user_name, "field 'userName'", TextView.class);
    target.btnOfferReject = Utils.a(source, R.id.btn_offer_reject, "field 'btnOfferReject'", Button.class);
    target.btnOfferAccept = Utils.a(source, R.id.btn_offer_accept, "field 'btnOfferAccept'", Button.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.messageTextView = null;
    target.avatarImageView = null;
    target.dateTextView = null;
    target.userName = null;
    target.btnOfferReject = null;
    target.btnOfferAccept = null;

    this.target = null;
  }
}
