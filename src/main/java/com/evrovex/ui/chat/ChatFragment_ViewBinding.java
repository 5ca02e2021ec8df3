/*
 * Connects ChatFragment's view fields to views found in the inflated layout and attaches click
 * listeners. Both error layouts call onRetry, and the login, create-account and post-ad buttons
 * call their own handlers. The views that receive listeners are kept here so that unbind can
 * remove the listeners. unbind then clears the fragment's fields, and a second unbind fails.
 */
package com.evrovex.ui.chat;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrovex.R;

public class ChatFragment_ViewBinding<T extends ChatFragment> implements Unbinder {
  protected T target;

  private View viewGenericError;

  private View viewNoConnectionError;

  private View viewLogin;

  private View viewCreateAccount;

  private View viewPostAd;

  /**
   * findRequiredView fails if the layout has no view with the id. The description string names the
   * field or method in that failure message.
   */
  public ChatFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.contentView = Utils.findRequiredView(source, R.id.loayut_content, "field 'contentView'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.genericErrorLayout, "field 'genericErrorView' and method 'onRetry'");
    target.genericErrorView = view;
    viewGenericError = view;
    // DebouncingOnClickListener filters out rapid repeated clicks, so a double tap does not start
    // two reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onRetry();
      }
    });
    view = Utils.findRequiredView(source, R.id.noConnectionLayout, "field 'noConnectionErrorView' and method 'onRetry'");
    target.noConnectionErrorView = view;
    viewNoConnectionError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onRetry();
      }
    });
    target.onboardingView = Utils.findRequiredView(source, R.id.layout_onboarding, "field 'onboardingView'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_conversationList, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.layoutEmptyView, "field 'emptyView'");
    // The login, create-account and post-ad buttons have no fields on the fragment. They are kept
    // only in this class so their listeners can be removed later.
    view = Utils.findRequiredView(source, R.id.button_login, "method 'onLoginSelected'");
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onLoginSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_createAccount, "method 'onCreateAccountSelected'");
    viewCreateAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onCreateAccountSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_postAd, "method 'onPostAdSelected'");
    viewPostAd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onPostAdSelected();
      }
    });
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // Clearing target at the end makes this check fail on any second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentView = null;
    target.progressBar = null;
    target.genericErrorView = null;
    target.noConnectionErrorView = null;
    target.onboardingView = null;
    target.recyclerView = null;
    target.emptyView = null;

    // Removing the listeners stops the views from keeping references to the fragment through the
    // anonymous click classes.
    viewGenericError.setOnClickListener(null);
    viewGenericError = null;
    viewNoConnectionError.setOnClickListener(null);
    viewNoConnectionError = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewCreateAccount.setOnClickListener(null);
    viewCreateAccount = null;
    viewPostAd.setOnClickListener(null);
    viewPostAd = null;

    this.target = null;
  }
}
