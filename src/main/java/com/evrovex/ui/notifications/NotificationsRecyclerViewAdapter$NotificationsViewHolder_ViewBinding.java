/*
 * Looks up the four required row views by id and stores them in a NotificationsViewHolder. unbind
 * clears those fields and the target, and throws if it is called a second time.
 */
package com.evrovex.ui.notifications;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrovex.R;

public class NotificationsRecyclerViewAdapter$NotificationsViewHolder_ViewBinding<T extends NotificationsRecyclerViewAdapter.NotificationsViewHolder> implements Unbinder {
  protected T target;

  /**
   * Utils.findRequiredViewAsType throws, naming the field, when an id is missing or the view is
   * not of the requested class.
   */
  public NotificationsRecyclerViewAdapter$NotificationsViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.thumbAdImageView = Utils.findRequiredViewAsType(source, R.id.thumbAd, "field 'thumbAdImageView'", ImageView.class);
    target.rowLinearLayout = Utils.findRequiredViewAsType(source, R.id.rowLinearLayout, "field 'rowLinearLayout'", LinearLayout.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.date = null;
    target.thumbAdImageView = null;
    target.rowLinearLayout = null;

    this.target = null;
  }
}
