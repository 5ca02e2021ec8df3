/*
 * Binds the home fragment's layout to its fields and wires five clickable views to its handler
 * methods, then undoes all of it on unbind. The constructor looks up each view in the source
 * layout by id and assigns it to a field of the target. For each clickable view it attaches a
 * debouncing listener that calls one target method, and keeps the view in a private field so
 * unbind can detach that listener. unbind nulls every target field, clears the listeners and drops
 * the target, so a second call throws.
 */
package com.evrovex.ui.home;

import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrovex.R;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; unbind uses a null here to detect a repeated
   * call.
   */
  protected T target;

  /**
   * The five View fields hold the clicked views only so unbind can clear their listeners; the two
   * retry views have no field on the target at all.
   */
  private View bannerView;

  private View createAdView;

  private View genericErrorRetryView;

  private View noConnectionRetryView;

  private View filterView;

  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the quoted field if the id is
    // absent from the layout, so a missing view fails at bind time instead of as a later null.
    target.contentView = Utils.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.categoriesSpinner = Utils.findRequiredViewAsType(source, R.id.categories_spinner, "field 'categoriesSpinner'", Spinner.class);
    target.filterCounter = Utils.findRequiredViewAsType(source, R.id.filter_badge_text, "field 'filterCounter'", TextView.class);
    target.genericErrorView = Utils.findRequiredView(source, R.id.rl_error_view, "field 'genericErrorView'");
    target.noConnectionErrorView = Utils.findRequiredView(source, R.id.no_connection_error_view, "field 'noConnectionErrorView'");
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'coordinatorLayout'", CoordinatorLayout.class);
    View view;
    // The banner is both a field and a click source: it is found once as a plain View, cast to
    // ImageView for the field, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.image_banner, "field 'bannerImgView' and method 'onBannerClick'");
    target.bannerImgView = Utils.castView(view, R.id.image_banner, "field 'bannerImgView'", ImageView.class);
    bannerView = view;
    // The debouncing listener drops a click that follows another too quickly, so a double tap
    // reaches onBannerClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onBannerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.addAdButton, "field 'createAdButton' and method 'onCreateAdSelected'");
    target.createAdButton = Utils.castView(view, R.id.addAdButton, "field 'createAdButton'", CardView.class);
    createAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onCreateAdSelected();
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // Both retry buttons, in the generic and the no-connection error views, call the same onRetry
    // handler.
    view = Utils.findRequiredView(source, R.id.retry, "method 'onRetry'");
    genericErrorRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onRetry();
      }
    });
    view = Utils.findRequiredView(source, R.id.retry_no_connection, "method 'onRetry'");
    noConnectionRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onRetry();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_apply_filter, "method 'onClickFilter'");
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClickFilter();
      }
    });
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentView = null;
    target.progressBar = null;
    target.recyclerView = null;
    target.emptyView = null;
    target.categoriesSpinner = null;
    target.filterCounter = null;
    target.genericErrorView = null;
    target.noConnectionErrorView = null;
    target.coordinatorLayout = null;
    target.bannerImgView = null;
    target.createAdButton = null;
    target.swipeRefreshLayout = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // anonymous listeners that capture the target.
    bannerView.setOnClickListener(null);
    bannerView = null;
    createAdView.setOnClickListener(null);
    createAdView = null;
    genericErrorRetryView.setOnClickListener(null);
    genericErrorRetryView = null;
    noConnectionRetryView.setOnClickListener(null);
    noConnectionRetryView = null;
    filterView.setOnClickListener(null);
    filterView = null;

    this.target = null;
  }
}
