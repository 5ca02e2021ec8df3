/*
 * Binds the fragment's views from its layout and attaches its listeners, then undoes both on
 * unbind. The constructor looks up each required view by id, stores it in the fragment's fields,
 * and hooks text watchers on both price inputs and a click listener on the show-products button.
 * The price views, watchers and button are kept here so unbind can detach exactly those listeners.
 * unbind clears the fragment's view fields and may run only once.
 */
package com.evrovex.ui.searchfilter.fashion;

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

public class CategoryFashionSearchFilterFragment_ViewBinding<T extends com.evrovex.ui.searchfilter.fashion.CategoryFashionSearchFilterFragment> implements Unbinder {
    protected T target;

    /**
     * Kept together with its watcher so unbind can remove that same watcher instance from the
     * view.
     */
    private View minPriceView;

    private TextWatcher minPriceWatcher;

    private View maxPriceView;

    private TextWatcher maxPriceWatcher;

    private View applyButton;

    /**
     * Lookups use the required-view helpers, so a missing id or a wrong view type fails here
     * during binding.
     */
    public CategoryFashionSearchFilterFragment_ViewBinding(final T target, View source) {
        this.target = target;
        target.womenOptionChooserView = Utils.findRequiredViewAsType(source, R.id.widget_filter_option_chooser_women, "field 'womenOptionChooserView'", FilterOptionChooserView.class);
        target.menOptionChooserView = Utils.findRequiredViewAsType(source, R.id.widget_filter_option_chooser_men, "field 'menOptionChooserView'", FilterOptionChooserView.class);
        target.kidsOptionChooserView = Utils.findRequiredViewAsType(source, R.id.widget_filter_option_chooser_kids, "field 'kidsOptionChooserView'", FilterOptionChooserView.class);
        target.minPriceLayout = Utils.findRequiredViewAsType(source, R.id.input_layout_min_price, "field 'minPriceLayout'", TextInputLayout.class);
        View view;
        // The view is found once and cast separately because it serves both as a field and as the
        // source of the text callback.
        view = Utils.findRequiredView(source, R.id.input_min_price, "field 'minPrice' and method 'onPriceTextChanged'");
        target.minPrice = Utils.castView(view, R.id.input_min_price, "field 'minPrice'", TextInputEditText.class);
        minPriceView = view;
        // Only onTextChanged forwards to the fragment; the before and after callbacks do nothing.
        minPriceWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onPriceTextChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ((android.widget.TextView) view).addTextChangedListener(minPriceWatcher);
        target.maxPriceLayout = Utils.findRequiredViewAsType(source, R.id.input_layout_max_price, "field 'maxPriceLayout'", TextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.input_max_price, "field 'maxPrice' and method 'onPriceTextChanged'");
        target.maxPrice = Utils.castView(view, R.id.input_max_price, "field 'maxPrice'", TextInputEditText.class);
        maxPriceView = view;
        maxPriceWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onPriceTextChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ((android.widget.TextView) view).addTextChangedListener(maxPriceWatcher);
        target.errorPriceView = Utils.findRequiredViewAsType(source, R.id.text_view_error_price, "field 'errorPriceView'", TextView.class);
        // The button is not stored on the fragment; it is kept here only so its click listener can
        // be cleared later.
        view = Utils.findRequiredView(source, R.id.button_show_products, "method 'onClickApplyFilter'");
        applyButton = view;
        // A debouncing listener drops rapid repeat clicks, so fast double taps do not apply the
        // filter twice.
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
        // A second unbind throws, since target is set to null at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.womenOptionChooserView = null;
        target.menOptionChooserView = null;
        target.kidsOptionChooserView = null;
        target.minPriceLayout = null;
        target.minPrice = null;
        target.maxPriceLayout = null;
        target.maxPrice = null;
        target.errorPriceView = null;

        ((android.widget.TextView) minPriceView).removeTextChangedListener(minPriceWatcher);
        minPriceWatcher = null;
        minPriceView = null;

        ((android.widget.TextView) maxPriceView).removeTextChangedListener(maxPriceWatcher);
        maxPriceWatcher = null;
        maxPriceView = null;

        // Removing the listeners stops the views from calling back into a fragment whose fields
        // are now null.
        applyButton.setOnClickListener(null);
        applyButton = null;

        this.target = null;
    }
}
