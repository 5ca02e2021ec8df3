/*
 * Wires NotificationsFragment to its inflated layout. The constructor looks up each required view
 * by id, stores it in the fragment's fields and attaches debouncing click listeners that call the
 * fragment's retry, login, create-account and post-ad handlers. The clickable views are also kept
 * in private fields so that unbind can detach their listeners and clear every reference. Because
 * unbind then nulls the target, a second call throws.
 */
package com.evrovex.ui.notifications;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrovex.R;

public class NotificationsFragment_ViewBinding<T extends NotificationsFragment> implements Unbinder {
  protected T target;

  private View viewRetryConnection;

  private View viewRetry;

  private View viewLogin;

  private View viewCreateAccount;

  private View viewPostAd;

  /**
   * If any id is missing from source, Utils.findRequiredView throws with a message naming the
   * field or method, so the layout must contain every one of them.
   */
  public NotificationsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.contentView = Utils.findRequiredView(source, R.id.container, "field 'contentView'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.genericErrorView = Utils.findRequiredView(source, R.id.genericErrorView, "field 'genericErrorView'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.noConnectionErrorView = Utils.findRequiredView(source, R.id.noConnectionErrorView, "field 'noConnectionErrorView'");
    target.emptyView = Utils.findRequiredView(source, R.id.emptyLayout, "field 'emptyView'");
    target.onboardingView = Utils.findRequiredView(source, R.id.onboardingView, "field 'onboardingView'");
    // Both retry buttons reach the same onRetry; each keeps its own field so that its listener can
    // be removed separately in unbind.
    view = Utils.findRequiredView(source, R.id.buttonRetryConnection, "method 'onRetry'");
    viewRetryConnection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onRetry();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonRetry, "method 'onRetry'");
    viewRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onRetry();
      }
    });
    view = Utils.findRequiredView(source, R.id.loginLayout, "method 'onLoginSelected'");
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onLoginSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.createAccountLayout, "method 'onCreateAccountSelected'");
    viewCreateAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onCreateAccountSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.postAdLayout, "method 'onPostAdSelected'");
    viewPostAd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onPostAdSelected();
      }
    });
  }

  /**
   * Listeners are removed before the view references are dropped, so the views no longer reach the
   * fragment through them.
   */
  @Override
  public final void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentView = null;
    target.recyclerView = null;
    target.genericErrorView = null;
    target.progressBar = null;
    target.noConnectionErrorView = null;
    target.emptyView = null;
    target.onboardingView = null;

    viewRetryConnection.setOnClickListener(null);
    viewRetryConnection = null;
    viewRetry.setOnClickListener(null);
    viewRetry = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewCreateAccount.setOnClickListener(null);
    viewCreateAccount = null;
    viewPostAd.setOnClickListener(null);
    viewPostAd = null;

    this.target = null;
  }
}
