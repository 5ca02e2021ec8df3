/*
 * Finds the five views of a conversation row and stores them in
 * ConversationRecyclerViewAdapter.ViewHolder fields. findRequiredViewAsType fails if a view is
 * missing or has a different type. unbind sets those fields to null and clears target, so a second
 * unbind throws IllegalStateException.
 */
package com.evrovex.ui.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrovex.R;

public class ConversationRecyclerViewAdapter$ViewHolder_ViewBinding<T extends ConversationRecyclerViewAdapter.ViewHolder>
    implements Unbinder {
  protected T target;

  public ConversationRecyclerViewAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.photoImageView = Utils.findRequiredViewAsType(source, R.id.imageView_product, "field 'photoImageView'", ImageView.class);
    target.avatarImageView = Utils.findRequiredViewAsType(source, R.id.imageView_avatar, "field 'avatarImageView'", ImageView.class);
    target.adTitleTextView = Utils.findRequiredViewAsType(source, R.id.textView_adTitle, "field 'adTitleTextView'", TextView.class);
    target.adDateTextView = Utils.findRequiredViewAsType(source, R.id.textView_adDate, "field 'adDateTextView'", TextView.class);
    target.firstMessageTextView = Utils.findRequiredViewAsType(source, R.id.textView_firstMessage, "field 'firstMessageTextView'", TextView.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.photoImageView = null;
    target.avatarImageView = null;
    target.adTitleTextView = null;
    target.adDateTextView = null;
    target.firstMessageTextView = null;

    this.target = null;
  }
}
