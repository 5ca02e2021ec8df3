/*
 * Binds ReportAdFragment's view fields from its root view, and wires both error panels to
 * onRetrySelected and the report button to onReportSelected. The views that carry listeners are
 * also kept in private fields, so unbind can detach those listeners after it nulls the fragment's
 * fields. Every lookup is required: a missing id or a wrong view type throws while binding, and
 * unbind may run only once.
 */
package com.evrovex.ui.reportad;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrovex.R;

public class ReportAdFragment_ViewBinding<T extends ReportAdFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener after the fragment's own field is nulled.
   */
  private View genericErrorRetryView;

  private View noConnectionRetryView;

  private View reportButtonView;

  public ReportAdFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that gets both a field and a listener.
    View view;
    target.contentView = Utils.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.rl_error_view, "field 'genericErrorView' and method 'onRetrySelected'");
    target.genericErrorView = view;
    genericErrorRetryView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one is handled, so
    // a quick double tap acts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onRetrySelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.no_connection_error_view, "field 'noConnectionErrorView' and method 'onRetrySelected'");
    target.noConnectionErrorView = view;
    noConnectionRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onRetrySelected();
      }
    });
    target.complainTypesIgnoreEditText = Utils.findRequiredViewAsType(source, R.id.complainTypesIgnoreEditText, "field 'complainTypesIgnoreEditText'", EditText.class);
    target.complainTypesSpinner = Utils.findRequiredViewAsType(source, R.id.complainTypesSpinner, "field 'complainTypesSpinner'", Spinner.class);
    target.commentEditText = Utils.findRequiredViewAsType(source, R.id.commentEditText, "field 'commentEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.reportButton, "field 'reportButton' and method 'onReportSelected'");
    // Found as a plain View for the listener, then cast to Button for the field; the cast throws
    // if the layout uses another type.
    target.reportButton = Utils.castView(view, R.id.reportButton, "field 'reportButton'", Button.class);
    reportButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onReportSelected();
      }
    });
    target.adPhotoImageView = Utils.findRequiredViewAsType(source, R.id.photoImageView, "field 'adPhotoImageView'", ImageView.class);
    target.adTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'adTitleTextView'", TextView.class);
    target.adAddressTextView = Utils.findRequiredViewAsType(source, R.id.adAddress, "field 'adAddressTextView'", TextView.class);
    target.adPriceTextView = Utils.findRequiredViewAsType(source, R.id.adPrice, "field 'adPriceTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentView = null;
    target.progressBar = null;
    target.genericErrorView = null;
    target.noConnectionErrorView = null;
    target.complainTypesIgnoreEditText = null;
    target.complainTypesSpinner = null;
    target.commentEditText = null;
    target.reportButton = null;
    target.adPhotoImageView = null;
    target.adTitleTextView = null;
    target.adAddressTextView = null;
    target.adPriceTextView = null;

    // Listeners are removed through the kept views, since the fragment's fields are already null.
    genericErrorRetryView.setOnClickListener(null);
    genericErrorRetryView = null;
    noConnectionRetryView.setOnClickListener(null);
    noConnectionRetryView = null;
    reportButtonView.setOnClickListener(null);
    reportButtonView = null;

    // A null target marks the binding as used up.
    this.target = null;
  }
}
