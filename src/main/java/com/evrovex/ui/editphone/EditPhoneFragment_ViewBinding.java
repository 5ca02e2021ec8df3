/*
 * Connects an EditPhoneFragment to its layout: the constructor looks up each view by id, stores it
 * in the fragment's fields, and attaches listeners that forward text changes and Next clicks to
 * the fragment's handlers. The views and listeners it attaches are kept in private fields so
 * unbind can detach them and null the fragment's view fields. The constructor runs once after the
 * layout is inflated, and unbind once when the view goes away.
 */
package com.evrovex.ui.editphone;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrovex.R;

public class EditPhoneFragment_ViewBinding<T extends EditPhoneFragment> implements Unbinder {
  protected T target;

  private View currentNumberView;
  private TextWatcher currentNumberWatcher;
  private View newNumberView;
  private TextWatcher newNumberWatcher;
  private View nextButtonView;

  public EditPhoneFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup fails with the quoted field or method description when the id is
    // missing from the layout, so layout changes surface at bind time.
    target.contentView = Utils.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    View view = Utils.findRequiredView(source, R.id.current_number, "field 'currentNumber' and method 'onCurrentPhoneNumberTextChanged'");
    target.currentNumber = Utils.castView(view, R.id.current_number, "field 'currentNumber'", TextInputEditText.class);
    currentNumberView = view;
    // Only afterTextChanged forwards, passing the field's Editable, which the fragment reads as a
    // CharSequence; the other two callbacks do nothing.
    currentNumberWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(
          CharSequence p0,
          int p1,
          int p2,
          int p3) {
      }

      @Override
      public void beforeTextChanged(
          CharSequence p0,
          int p1,
          int p2,
          int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onCurrentPhoneNumberTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(currentNumberWatcher);
    view = Utils.findRequiredView(source, R.id.new_number, "field 'newNumber' and method 'onNewPhoneNumberTextChanged'");
    target.newNumber = Utils.castView(view, R.id.new_number, "field 'newNumber'", TextInputEditText.class);
    newNumberView = view;
    newNumberWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(
          CharSequence p0,
          int p1,
          int p2,
          int p3) {
      }

      @Override
      public void beforeTextChanged(
          CharSequence p0,
          int p1,
          int p2,
          int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onNewPhoneNumberTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(newNumberWatcher);
    target.currentNumberLayout = Utils.findRequiredViewAsType(source, R.id.current_number_layout, "field 'currentNumberLayout'", TextInputLayout.class);
    target.newNumberLayout = Utils.findRequiredViewAsType(source, R.id.new_number_layout, "field 'newNumberLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.next_button, "method 'onClickNext'");
    nextButtonView = view;
    // The debouncing listener ignores a click that arrives right after another, so a quick double
    // tap triggers onClickNext once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickNext();
      }
    });
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields lets the fragment release its views; the listeners below are then
    // detached so the views stop calling back into the fragment.
    target.contentView = null;
    target.progressBar = null;
    target.currentNumber = null;
    target.newNumber = null;
    target.currentNumberLayout = null;
    target.newNumberLayout = null;

    ((TextView) currentNumberView).removeTextChangedListener(currentNumberWatcher);
    currentNumberWatcher = null;
    currentNumberView = null;
    ((TextView) newNumberView).removeTextChangedListener(newNumberWatcher);
    newNumberWatcher = null;
    newNumberView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;

    this.target = null;
  }
}
