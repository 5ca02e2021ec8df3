/*
 * Connects a DeleteAdFragment to its inflated view. The constructor looks up the content, progress
 * and ad views into the fragment's fields, wires the four reason buttons to onReason1Selected
 * through onReason4Selected with check-change listeners, and wires the delete button to
 * onDeleteSelected. Every lookup is required, so a missing or wrongly typed view fails in the
 * constructor. unbind undoes all of this exactly once: it nulls the fragment's view fields,
 * detaches each listener and clears its own references, and a second call throws.
 */
package com.evrovex.ui.deletead;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrovex.R;
import com.evrovex.ui.common.view.AdView;

public class DeleteAdFragment_ViewBinding<T extends DeleteAdFragment> implements Unbinder {
  protected T target;

  /**
   * The reason and delete views are held here only so unbind can detach their listeners; the
   * fragment keeps no fields for them.
   */
  private View reason1View;

  private View reason2View;

  private View reason3View;

  private View reason4View;

  private View deleteView;

  public DeleteAdFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.contentView = Utils.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'adView'", AdView.class);
    // The view is cast to CompoundButton to take a check-change listener, so each reason id must
    // name a CompoundButton such as a RadioButton; any other view type fails with
    // ClassCastException.
    reason1View = Utils.findRequiredView(source, R.id.reason_1, "method 'onReason1Selected'");
    ((CompoundButton) reason1View).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onReason1Selected(checked);
      }
    });
    reason2View = Utils.findRequiredView(source, R.id.reason_2, "method 'onReason2Selected'");
    ((CompoundButton) reason2View).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onReason2Selected(checked);
      }
    });
    reason3View = Utils.findRequiredView(source, R.id.reason_3, "method 'onReason3Selected'");
    ((CompoundButton) reason3View).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onReason3Selected(checked);
      }
    });
    reason4View = Utils.findRequiredView(source, R.id.reason_4, "method 'onReason4Selected'");
    ((CompoundButton) reason4View).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onReason4Selected(checked);
      }
    });
    deleteView = Utils.findRequiredView(source, R.id.delete_button, "method 'onDeleteSelected'");
    // DebouncingOnClickListener passes a fast double tap on as a single doClick call, so one tap
    // sends one delete request.
    deleteView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View view) {
        target.onDeleteSelected();
      }
    });
  }

  @Override
  public final void unbind() {
    // target marks a live binding and is cleared last, so a second unbind finds null and throws
    // instead of touching views already released.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, adView, contentView and progressBar are null in the fragment, so view methods
    // must not run again until a new binding is made.
    target.contentView = null;
    target.progressBar = null;
    target.adView = null;

    ((CompoundButton) reason1View).setOnCheckedChangeListener(null);
    reason1View = null;
    ((CompoundButton) reason2View).setOnCheckedChangeListener(null);
    reason2View = null;
    ((CompoundButton) reason3View).setOnCheckedChangeListener(null);
    reason3View = null;
    ((CompoundButton) reason4View).setOnCheckedChangeListener(null);
    reason4View = null;
    deleteView.setOnClickListener(null);
    deleteView = null;

    this.target = null;
  }
}
