/*
 * Connects LegalInformationFragment's view fields to the inflated layout and wires clicks on the
 * no-connection view to onRetry. unbind undoes both and can run only once.
 */
package com.evrovex.ui.legalinformation;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrovex.R;

public class LegalInformationFragment_ViewBinding<T extends LegalInformationFragment>
  implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener after the target's field has been nulled.
   */
  private View retryView;

  public LegalInformationFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has another type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.error_no_connection_view, "field 'errorNoConnectionView' and method 'onRetry'");
    target.errorNoConnectionView = view;
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onRetry();
      }
    });
  }

  @Override
  public final void unbind() {
    T target = this.target;
    if (target == null) {
      // A second unbind ends up here because the first one cleared target at its end.
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.webView = null;
    target.progressBar = null;
    target.errorNoConnectionView = null;

    retryView.setOnClickListener(null);
    retryView = null;

    this.target = null;
  }
}
