/*
 * Binds the fragment's view fields from the inflated layout and wires its listeners. Text watchers
 * on both price fields call onPriceTextChanged, and a debounced click listener on the apply button
 * calls onClickApplyFilter. unbind reverses this by nulling the fragment's fields and detaching
 * the listeners, and it may succeed only once per binding.
 */
package com.evrovex.ui.searchfilter.bike;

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
import com.evrovex.ui.common.view.FilterOptionChooserView;

public class CategoryBikeSearchFilterFragment_ViewBinding<T extends CategoryBikeSearchFilterFragment> implements Unbinder {
  /**
   * Captured by the listeners so they can reach the fragment; set to null at the end of unbind,
   * which marks the binding as finished.
   */
  protected T target;

  /**
   * The price views and their watchers are kept so that unbind can remove exactly the watcher
   * instances added here.
   */
  private View minPriceView;
  private TextWatcher minPriceWatcher;
  private View maxPriceView;
  private TextWatcher maxPriceWatcher;
  private View applyFilterView;

  public CategoryBikeSearchFilterFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, naming the field in
    // its message.
    target.brandOptionChooserView = Utils.findRequiredViewAsType(source, R.id.option_chooser_brand, "field 'brandOptionChooserView'", FilterOptionChooserView.class);
    target.ccOptionChooserView = Utils.findRequiredViewAsType(source, R.id.option_chooser_cc, "field 'ccOptionChooserView'", FilterOptionChooserView.class);
    target.mileageOptionChooserView = Utils.findRequiredViewAsType(source, R.id.option_chooser_mileage, "field 'mileageOptionChooserView'", FilterOptionChooserView.class);
    target.minPriceLayout = Utils.findRequiredViewAsType(source, R.id.layout_min_price, "field 'minPriceLayout'", TextInputLayout.class);
    // The price view is looked up once as a plain View, then cast for the field and reused to
    // attach the watcher.
    view = Utils.findRequiredView(source, R.id.edit_min_price, "field 'minPrice' and method 'onPriceTextChanged'");
    target.minPrice = Utils.castView(view, R.id.edit_min_price, "field 'minPrice'", TextInputEditText.class);
    minPriceView = view;
    minPriceWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onPriceTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(minPriceWatcher);
    target.maxPriceLayout = Utils.findRequiredViewAsType(source, R.id.layout_max_price, "field 'maxPriceLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.edit_max_price, "field 'maxPrice' and method 'onPriceTextChanged'");
    target.maxPrice = Utils.castView(view, R.id.edit_max_price, "field 'maxPrice'", TextInputEditText.class);
    maxPriceView = view;
    maxPriceWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onPriceTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(maxPriceWatcher);
    target.errorPriceView = Utils.findRequiredViewAsType(source, R.id.text_error_price, "field 'errorPriceView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_apply_filter, "method 'onClickApplyFilter'");
    applyFilterView = view;
    // The debouncing listener filters out rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickApplyFilter();
      }
    });
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // A second call throws, because the first call cleared target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.brandOptionChooserView = null;
    target.ccOptionChooserView = null;
    target.mileageOptionChooserView = null;
    target.minPriceLayout = null;
    target.minPrice = null;
    target.maxPriceLayout = null;
    target.maxPrice = null;
    target.errorPriceView = null;

    ((TextView) minPriceView).removeTextChangedListener(minPriceWatcher);
    minPriceWatcher = null;
    minPriceView = null;
    ((TextView) maxPriceView).removeTextChangedListener(maxPriceWatcher);
    maxPriceWatcher = null;
    maxPriceView = null;
    // Clearing the click listener drops its captured reference to the fragment.
    applyFilterView.setOnClickListener(null);
    applyFilterView = null;

    // Cleared last, so the guard above trips on any later call.
    this.target = null;
  }
}
