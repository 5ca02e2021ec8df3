/*
 * Binds a FilterOptionChooserView's title text, separator and option RecyclerView from a layout,
 * and sends taps on the title to the target's onClick. The constructor does every lookup at once.
 * unbind clears the fields and the listener, and it can run only once per binding.
 */
package com.evrovex.ui.common.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrovex.R;

public class FilterOptionChooserView_ViewBinding<T extends FilterOptionChooserView> implements Unbinder {
  protected T target;

  private View filterTitleView;

  public FilterOptionChooserView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when this required view is absent from the
    // source layout.
    view = Utils.findRequiredView(source, R.id.filter_option_title, "field 'filterTitle' and method 'onClick'");
    target.filterTitle = Utils.castView(view, R.id.filter_option_title, "field 'filterTitle'", TextView.class);
    // Kept so that unbind can detach the click listener after the target's fields are nulled.
    filterTitleView = view;
    // A debouncing listener folds rapid repeated taps into one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick();
      }
    });
    target.separator = Utils.findRequiredView(source, R.id.separator, "field 'separator'");
    target.filterOptionRecyclerView = Utils.findRequiredViewAsType(source, R.id.filter_option_recycler_view, "field 'filterOptionRecyclerView'", RecyclerView.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // A second unbind ends here with an exception, because target is nulled at the end of the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.filterTitle = null;
    target.separator = null;
    target.filterOptionRecyclerView = null;

    filterTitleView.setOnClickListener(null);
    filterTitleView = null;

    this.target = null;
  }
}
