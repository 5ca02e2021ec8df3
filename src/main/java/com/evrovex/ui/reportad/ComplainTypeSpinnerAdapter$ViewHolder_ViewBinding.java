/*
 * Looks up the row's name TextView for a spinner row holder and drops it again on unbind. Binding
 * fails at once if the row has no such view.
 */
package com.evrovex.ui.reportad;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrovex.R;

public class ComplainTypeSpinnerAdapter$ViewHolder_ViewBinding<T extends ComplainTypeSpinnerAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public ComplainTypeSpinnerAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nameTextView = null;

    this.target = null;
  }
}
