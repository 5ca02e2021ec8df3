/*
 * Fills FilterView's spinner hint, spinner text field, spinner and input text field from a layout.
 * Each lookup is optional, so any view missing from the layout leaves its field null. unbind nulls
 * all four fields and can run only once.
 */
package com.evrovex.ui.common.view;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrovex.R;

public class FilterView_ViewBinding<T extends FilterView> implements Unbinder {
  protected T target;

  public FilterView_ViewBinding(T target, View source) {
    this.target = target;

    // FilterView binds against either its spinner layout or its text layout, so each bind finds
    // only some of these views and leaves the rest null.
    target.filterSpinnerHint = Utils.findOptionalViewAsType(source, R.id.filter_spinner_hint, "field 'filterSpinnerHint'", TextInputLayout.class);
    target.filterSpinnerEditText = Utils.findOptionalViewAsType(source, R.id.filter_spinner_edit_text, "field 'filterSpinnerEditText'", TextInputEditText.class);
    target.filterSpinner = Utils.findOptionalViewAsType(source, R.id.filter_spinner, "field 'filterSpinner'", Spinner.class);
    target.filterInputEditText = Utils.findOptionalViewAsType(source, R.id.filter_edit_text, "field 'filterInputEditText'", TextInputEditText.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // Once the first unbind has nulled target, any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.filterSpinnerHint = null;
    target.filterSpinnerEditText = null;
    target.filterSpinner = null;
    target.filterInputEditText = null;

    this.target = null;
  }
}
