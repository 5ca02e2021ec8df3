/*
 * Binds CreateAdFragment's view fields to views found by id in the fragment's layout and wires
 * three debouncing click listeners. Both error views call onRetry, and the submit button calls
 * onCreateAdSelected. The binding keeps the target and the three clicked views so unbind can null
 * every field and detach the listeners. Unbind may run once; a second call throws
 * IllegalStateException. Every lookup is required, so a layout missing any of these ids fails at
 * bind time with the quoted field description.
 */
package com.evrovex.ui.createad;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrovex.R;
import com.evrovex.ui.common.view.TitledSpinner;

public class CreateAdFragment_ViewBinding<T extends CreateAdFragment> implements Unbinder {
  protected T target;

  /**
   * These views are held apart from the target's fields so their listeners can still be removed
   * after unbind has nulled those fields.
   */
  private View genericErrorClickView;
  private View noConnectionErrorClickView;
  private View createAdButtonView;

  public CreateAdFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.contentView = Utils.findRequiredView(source, R.id.create_ad_layout, "field 'contentView'");
    // The AsType lookups also check the view's class and report the field name when it does not
    // match.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.item_error_generic, "field 'genericErrorView' and method 'onRetry'");
    target.genericErrorView = view;
    genericErrorClickView = view;
    // ButterKnife's debouncing listener ignores further clicks until it re-enables itself on a
    // main-thread post, so a quick double tap triggers one retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onRetry();
      }
    });
    // Both error views share onRetry, so either error state recovers the same way.
    view = Utils.findRequiredView(source, R.id.item_error_no_connection, "field 'noConnectionErrorView' and method 'onRetry'");
    target.noConnectionErrorView = view;
    noConnectionErrorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onRetry();
      }
    });
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleInputLayout, "field 'titleLayout'", TextInputLayout.class);
    target.titleEditText = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleEditText'", TextInputEditText.class);
    target.descriptionEditText = Utils.findRequiredViewAsType(source, R.id.descriptionEditText, "field 'descriptionEditText'", EditText.class);
    target.priceEditText = Utils.findRequiredViewAsType(source, R.id.priceEditText, "field 'priceEditText'", EditText.class);
    target.addressEditText = Utils.findRequiredViewAsType(source, R.id.addressEditText, "field 'addressEditText'", EditText.class);
    target.descriptionTextInputLayout = Utils.findRequiredViewAsType(source, R.id.descriptionTextInputLayout, "field 'descriptionTextInputLayout'", TextInputLayout.class);
    target.priceTextInputLayout = Utils.findRequiredViewAsType(source, R.id.priceTextInputLayout, "field 'priceTextInputLayout'", TextInputLayout.class);
    target.addressTextInputLayout = Utils.findRequiredViewAsType(source, R.id.addressTextInputLayout, "field 'addressTextInputLayout'", TextInputLayout.class);
    target.categorySpinner = Utils.findRequiredViewAsType(source, R.id.categorySpinner, "field 'categorySpinner'", TitledSpinner.class);
    target.filterContainer = Utils.findRequiredViewAsType(source, R.id.filterContainer, "field 'filterContainer'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.photosErrorView = Utils.findRequiredView(source, R.id.photosErrorView, "field 'photosErrorView'");
    view = Utils.findRequiredView(source, R.id.submitAdButton, "field 'createAdButton' and method 'onCreateAdSelected'");
    // The view is found once and then cast, so one instance serves as both the Button field and
    // the holder of the listener.
    target.createAdButton = Utils.castView(view, R.id.submitAdButton, "field 'createAdButton'", Button.class);
    createAdButtonView = view;
    // Debouncing here keeps a fast double tap from submitting the ad twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onCreateAdSelected();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentView = null;
    target.progressBar = null;
    target.genericErrorView = null;
    target.noConnectionErrorView = null;
    target.titleLayout = null;
    target.titleEditText = null;
    target.descriptionEditText = null;
    target.priceEditText = null;
    target.addressEditText = null;
    target.descriptionTextInputLayout = null;
    target.priceTextInputLayout = null;
    target.addressTextInputLayout = null;
    target.categorySpinner = null;
    target.filterContainer = null;
    target.recyclerView = null;
    target.photosErrorView = null;
    target.createAdButton = null;

    // Clearing the listeners stops the views from holding the anonymous listeners, which refer to
    // the fragment.
    genericErrorClickView.setOnClickListener(null);
    genericErrorClickView = null;
    noConnectionErrorClickView.setOnClickListener(null);
    noConnectionErrorClickView = null;
    createAdButtonView.setOnClickListener(null);
    createAdButtonView = null;

    // Clearing the target last is what makes the check above reject a second unbind.
    this.target = null;
  }
}
