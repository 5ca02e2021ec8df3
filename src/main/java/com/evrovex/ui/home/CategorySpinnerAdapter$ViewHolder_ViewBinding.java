/*
 * Binds the name text and icon views of one category row into a CategorySpinnerAdapter.ViewHolder,
 * and throws if either id is missing or of the wrong type. unbind nulls both fields and drops the
 * holder, and a repeated unbind throws IllegalStateException.
 */
package com.evrovex.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrovex.R;

public class CategorySpinnerAdapter$ViewHolder_ViewBinding<T extends CategorySpinnerAdapter.ViewHolder>
        implements Unbinder {
  protected T target;

  public CategorySpinnerAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.category_name, "field 'nameTextView'", TextView.class);
    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'iconImageView'", ImageView.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nameTextView = null;
    target.iconImageView = null;

    this.target = null;
  }
}
