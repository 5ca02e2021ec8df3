/*
 * Runs after the fragment's layout is inflated. It looks up each required view by id and stores it
 * in the fragment's fields. The renew button and the four option buttons get listeners that call
 * the fragment's annotated handlers. The option and button views are also kept here so that unbind
 * can detach their listeners, then null both the fragment's fields and its own. Unbind may run
 * only once per binding.
 */
package com.evrovex.ui.renewad;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrovex.R;
import com.evrovex.ui.common.view.AdView;

/**
 * Binds RenewAdFragment's views and listeners to the inflated layout. unbind undoes every one of
 * them.
 */
public class RenewAdFragment_ViewBinding<T extends RenewAdFragment> implements Unbinder {
  /**
   * A null value marks this binding as already unbound.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener.
   */
  private View renewView;

  private View publishView;

  private View soldView;

  private View soldOutsideView;

  private View unsoldView;

  public RenewAdFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing from the layout, and the message names the field.
    target.adView = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'adView'", AdView.class);
    target.contentView = Utils.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // One lookup serves both the field and the click handler, as its description says.
    view = Utils.findRequiredView(source, R.id.renew_button, "field 'renewButton' and method 'onRenewSelected'");
    target.renewButton = Utils.castView(view, R.id.renew_button, "field 'renewButton'", Button.class);
    renewView = view;
    // A debouncing listener ignores a rapid second tap, so a double tap does not start two renew
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRenewSelected();
      }
    });
    // Each option forwards both checked and unchecked changes. The fragment acts only on the
    // checked ones.
    publishView = Utils.findRequiredView(source, R.id.renew_option_publish, "method 'onPublishSelected'");
    ((CompoundButton) publishView).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onPublishSelected(checked);
      }
    });
    // The cast below fails if the layout's view for this id is not a CompoundButton.
    soldView = Utils.findRequiredView(source, R.id.renew_option_sold, "method 'onSoldSelected'");
    ((CompoundButton) soldView).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onSoldSelected(checked);
      }
    });
    soldOutsideView = Utils.findRequiredView(source, R.id.renew_option_sold_outside, "method 'onSoldOutsideSelected'");
    ((CompoundButton) soldOutsideView).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onSoldOutsideSelected(checked);
      }
    });
    unsoldView = Utils.findRequiredView(source, R.id.renew_option_unsold, "method 'onUnsoldSelected'");
    ((CompoundButton) unsoldView).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onUnsoldSelected(checked);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets the fields be cleared while the same target is checked and used.
    T target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the fragment from holding views that no longer exist once it is
    // unbound.
    target.adView = null;
    target.contentView = null;
    target.progressBar = null;
    target.renewButton = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // into the fragment.
    renewView.setOnClickListener(null);
    renewView = null;
    ((CompoundButton) publishView).setOnCheckedChangeListener(null);
    publishView = null;
    ((CompoundButton) soldView).setOnCheckedChangeListener(null);
    soldView = null;
    ((CompoundButton) soldOutsideView).setOnCheckedChangeListener(null);
    soldOutsideView = null;
    ((CompoundButton) unsoldView).setOnCheckedChangeListener(null);
    unsoldView = null;

    // Clearing this last makes a second unbind hit the check above.
    this.target = null;
  }
}
