/*
 * Looks up the price fields, their layouts, the error label and the apply button in a fragment's
 * layout, stores them in the fragment's fields and wires listeners. Text changes in either price
 * field call onPriceTextChanged, and apply button clicks call onClickApplyFilter through a
 * debouncing listener. The views and watchers it attached are kept so unbind can detach exactly
 * those listeners and null the fragment's fields. Unbind may run only once, because a second call
 * finds target cleared and throws.
 */
package com.evrovex.ui.searchfilter.common;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrovex.R;

public class CommonSearchFilterFragment_ViewBinding<T extends CommonSearchFilterFragment> implements Unbinder {
  protected T target;

  private View minPriceView;

  private TextWatcher minPriceTextWatcher;

  private View maxPriceView;

  private TextWatcher maxPriceTextWatcher;

  private View applyButtonView;

  public CommonSearchFilterFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is missing or of the wrong type; the description string
    // names the field or method in that error.
    target.minPriceLayout = Utils.findRequiredViewAsType(source, R.id.min_price_layout, "field 'minPriceLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.min_price, "field 'minPrice' and method 'onPriceTextChanged'");
    target.minPrice = Utils.castView(view, R.id.min_price, "field 'minPrice'", TextInputEditText.class);
    minPriceView = view;
    // Only onTextChanged forwards, so the fragment reacts to every edit, including text set from
    // code such as restored prices.
    minPriceTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(
          CharSequence text,
          int start,
          int before,
          int count
      ) {
        target.onPriceTextChanged();
      }

      @Override
      public void beforeTextChanged(
          CharSequence text,
          int start,
          int count,
          int after
      ) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(minPriceTextWatcher);
    target.maxPriceLayout = Utils.findRequiredViewAsType(source, R.id.max_price_layout, "field 'maxPriceLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.max_price, "field 'maxPrice' and method 'onPriceTextChanged'");
    target.maxPrice = Utils.castView(view, R.id.max_price, "field 'maxPrice'", TextInputEditText.class);
    maxPriceView = view;
    maxPriceTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(
          CharSequence text,
          int start,
          int before,
          int count
      ) {
        target.onPriceTextChanged();
      }

      @Override
      public void beforeTextChanged(
          CharSequence text,
          int start,
          int count,
          int after
      ) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(maxPriceTextWatcher);
    target.errorPriceView = Utils.findRequiredViewAsType(source, R.id.error_price, "field 'errorPriceView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.apply_button, "method 'onClickApplyFilter'");
    applyButtonView = view;
    // Debouncing drops rapid repeated clicks, so one tap applies the filter once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onClickApplyFilter();
      }
    });
  }

  @Override
  public void unbind() {
    // The fragment's fields are nulled first, and listeners are then removed through the views
    // saved here, since the fragment no longer holds them.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.minPriceLayout = null;
    target.minPrice = null;
    target.maxPriceLayout = null;
    target.maxPrice = null;
    target.errorPriceView = null;

    ((TextView) minPriceView).removeTextChangedListener(minPriceTextWatcher);
    minPriceTextWatcher = null;
    minPriceView = null;

    ((TextView) maxPriceView).removeTextChangedListener(maxPriceTextWatcher);
    maxPriceTextWatcher = null;
    maxPriceView = null;

    // Removing the click listener stops taps on a retained view from reaching a released fragment.
    applyButtonView.setOnClickListener(null);
    applyButtonView = null;

    // Clearing target is what makes a second unbind hit the check above.
    this.target = null;
  }
}
