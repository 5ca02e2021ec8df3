/*
 * Drives the fashion category filter screen: it receives a category and an optional saved filter
 * string as arguments, wires three option choosers and two price fields, and passes user actions
 * on to its presenter. The presenter is built through the dependency component with the category
 * and saved filter. It then calls back through the view interface to show options, read prices and
 * chooser results, show errors and hand the finished filter JSON to the host activity. Chooser
 * changes and apply clicks are forwarded to the presenter, and price edits are handled here.
 */
package com.evrovex.ui.searchfilter.fashion;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evrovex.ArotApplication;
import com.evrovex.R;
import com.evrovex.api.model.Category;
import com.evrovex.api.model.Filter.SelectionOption;
import com.evrovex.di.searchfilter.fashion.CategoryFashionSearchFilterModule;
import com.evrovex.ui.common.view.FilterOptionChooserView;
import com.evrovex.ui.mvp.Presenter;
import com.google.android.gms.analytics.HitBuilders;

import java.util.List;

import org.parceler.Parcels;

public class CategoryFashionSearchFilterFragment extends com.evrovex.ui.mvp.BasePresenterFragment implements FilterOptionChooserView.FilterOptionChooserListener, com.evrovex.ui.searchfilter.fashion.CategoryFashionSearchFilterView {
    public static final String className = CategoryFashionSearchFilterFragment.class.getName();

    /**
     * Filled from the required category argument; its filter list must have entries at indexes 1
     * and 2, which the women and men choosers and the presenter both read.
     */
    Category category;

    /**
     * Stays empty unless the search_filter argument was present; an empty value makes the
     * presenter show default options instead of restoring.
     */
    @Nullable
    String searchFilter = "";

    /**
     * Set by the member injector while createPresenter runs; the other calls here reach the
     * presenter through presenterDelegate.presenter instead.
     */
    com.evrovex.ui.searchfilter.fashion.CategoryFashionSearchFilterPresenter presenter;

    @android.support.annotation.NonNull
    @Override
    public final Presenter createPresenter() {
        // Passes category and searchFilter into the module, so both must already hold the
        // fragment's arguments when this runs; the component then injects the presenter field,
        // which is returned.
        ArotApplication.getInstance(getActivity()).appComponent.categoryFashionSearchFilterComponent(new CategoryFashionSearchFilterModule(category, searchFilter)).inject(CategoryFashionSearchFilterFragment.this);
        return presenter;
    }

    /**
     * Builds a fragment whose arguments match what the extra injector reads: the category wrapped
     * as a Parcelable, and the filter only when it is neither null nor empty.
     */
    public static Fragment newInstance(Category category, String searchFilter) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("category", Parcels.wrap(category));
        if (!TextUtils.isEmpty(searchFilter)) {
            bundle.putString("search_filter", searchFilter);
        }
        Fragment fragment = new com.evrovex.ui.searchfilter.fashion.CategoryFashionSearchFilterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @butterknife.BindView(R.id.widget_filter_option_chooser_women)
    com.evrovex.ui.common.view.FilterOptionChooserView womenOptionChooserView;

    @butterknife.BindView(R.id.widget_filter_option_chooser_men)
    com.evrovex.ui.common.view.FilterOptionChooserView menOptionChooserView;

    @butterknife.BindView(R.id.widget_filter_option_chooser_kids)
    com.evrovex.ui.common.view.FilterOptionChooserView kidsOptionChooserView;

    @butterknife.BindView(R.id.input_layout_min_price)
    TextInputLayout minPriceLayout;

    @butterknife.BindView(R.id.input_min_price)
    TextInputEditText minPrice;

    @butterknife.BindView(R.id.input_layout_max_price)
    TextInputLayout maxPriceLayout;

    @butterknife.BindView(R.id.input_max_price)
    TextInputEditText maxPrice;

    @butterknife.BindView(R.id.text_view_error_price)
    TextView errorPriceView;

    @Override
    protected final int getLayoutResId() {
        return R.layout.fragment_filter_category_fashion;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        womenOptionChooserView.setFilterOptionChooserListener(CategoryFashionSearchFilterFragment.this);
        womenOptionChooserView.setLabel(getString(R.string.for_women));
        // Women and men slugs come from category filters 1 and 2, the same lists the presenter
        // checks and redisplays, while the kids slug is a fixed string. All slugs must be set
        // before the restore call below, which looks each one up in the saved JSON.
        womenOptionChooserView.setSlug(category.getFilters().get(1).getSlug());
        womenOptionChooserView.setChooserBehaviorMultiple(true);
        womenOptionChooserView.setResultPublisher(new com.evrovex.ui.searchfilter.fashion.WomenOptionChooserResultPublisher());

        menOptionChooserView.setFilterOptionChooserListener(CategoryFashionSearchFilterFragment.this);
        menOptionChooserView.setLabel(getString(R.string.for_men));
        menOptionChooserView.setSlug(category.getFilters().get(2).getSlug());
        menOptionChooserView.setChooserBehaviorMultiple(true);
        menOptionChooserView.setResultPublisher(new com.evrovex.ui.searchfilter.fashion.MenOptionChooserResultPublisher());

        kidsOptionChooserView.setFilterOptionChooserListener(CategoryFashionSearchFilterFragment.this);
        kidsOptionChooserView.setLabel(getString(R.string.for_kids));
        kidsOptionChooserView.setSlug("fashion_category_kids");
        kidsOptionChooserView.setChooserBehaviorMultiple(true);
        kidsOptionChooserView.setResultPublisher(new com.evrovex.ui.searchfilter.fashion.KidsOptionChooserResultPublisher());

        ((CategoryFashionSearchFilterPresenter) presenterDelegate.presenter).restoreSelections();
    }

    @Override
    public final void hidePriceHints() {
        minPriceLayout.setHintEnabled(false);
        maxPriceLayout.setHintEnabled(false);
    }

    @Override
    public final void showWomenOptions(List<SelectionOption> options) {
        womenOptionChooserView.setSelectionOptions(options);
    }

    @Override
    public final void showMenOptions(List<SelectionOption> options) {
        menOptionChooserView.setSelectionOptions(options);
    }

    @Override
    public final void showKidsOptions(List<SelectionOption> options) {
        kidsOptionChooserView.setSelectionOptions(options);
    }

    @Override
    public final String getWomenSlug() {
        return womenOptionChooserView.getSlug();
    }

    @Override
    public final String getMenSlug() {
        return menOptionChooserView.getSlug();
    }

    @Override
    public final String getKidsSlug() {
        return kidsOptionChooserView.getSlug();
    }

    @Override
    public final void clearPrices() {
        minPrice.setText("");
        maxPrice.setText("");
    }

    @butterknife.OnClick(R.id.button_show_products)
    void onClickApplyFilter() {
        ((CategoryFashionSearchFilterPresenter) presenterDelegate.presenter).applyFilter();
    }

    @Override
    public final String getMinPrice() {
        return minPrice.getText().toString();
    }

    @Override
    public final String getMaxPrice() {
        return maxPrice.getText().toString();
    }

    /**
     * Empty and invalid errors sit on each field's layout and stay until clearErrors runs at the
     * start of the next apply.
     */
    @Override
    public final void showMinPriceEmptyError() {
        minPriceLayout.setErrorEnabled(true);
        minPriceLayout.setError(getString(R.string.filter_error_price_required));
    }

    @Override
    public final void showMaxPriceEmptyError() {
        maxPriceLayout.setErrorEnabled(true);
        maxPriceLayout.setError(getString(R.string.filter_error_price_required));
    }

    @Override
    public final void showMinPriceInvalidError() {
        minPriceLayout.setErrorEnabled(true);
        minPriceLayout.setError(getString(R.string.filter_error_price_invalid));
    }

    @Override
    public final void showMaxPriceInvalidError() {
        maxPriceLayout.setErrorEnabled(true);
        maxPriceLayout.setError(getString(R.string.filter_error_price_invalid));
    }

    @Override
    public final void showPriceRangeError() {
        // The range error uses a separate text view, which onPriceTextChanged hides again.
        errorPriceView.setVisibility(View.VISIBLE);
        errorPriceView.setText(getString(R.string.error_price_range));
    }

    @butterknife.OnTextChanged(value = {R.id.input_min_price, R.id.input_max_price}, callback = butterknife.OnTextChanged.Callback.TEXT_CHANGED)
    public void onPriceTextChanged() {
        // Hides only the range error once either price changes; per-field errors are left until
        // the next apply.
        if (errorPriceView.getVisibility() == View.VISIBLE) {
            errorPriceView.setVisibility(View.GONE);
        }
    }

    /**
     * Logs an analytics event with the category name, then passes the filter JSON to the host
     * activity to apply; the cast assumes the host is a SearchFilterActivity.
     */
    @Override
    public final void onFilterApplied(String selectedOptions) {
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory("Apply Filter")
                .setAction(category.getName())
                .build());

        ((com.evrovex.ui.searchfilter.SearchFilterActivity) getActivity()).applySearchFilter(selectedOptions);
    }

    /**
     * Used when the filter is reset: the JSON goes to the host's update method rather than being
     * applied.
     */
    @Override
    public final void returnFilter(String selectedOptions) {
        ((com.evrovex.ui.searchfilter.SearchFilterActivity) getActivity()).updateSearchFilter(selectedOptions);
    }

    @Override
    public final void setMinPrice(String minPriceMin) {
        minPrice.setText(minPriceMin);
        // Moves the cursor to the end of the restored price text.
        minPrice.setSelection(minPriceMin.length());
    }

    @Override
    public final void setMaxPrice(String maxPriceVal) {
        maxPrice.setText(maxPriceVal);
        maxPrice.setSelection(maxPriceVal.length());
    }

    /**
     * Each result is the JSON string built by that chooser's publisher, keyed by its slug.
     */
    @Override
    public final String getWomenResult() {
        return womenOptionChooserView.getResult();
    }

    @Override
    public final String getMenResult() {
        return menOptionChooserView.getResult();
    }

    @Override
    public final String getKidsResult() {
        return kidsOptionChooserView.getResult();
    }

    @Override
    public final void clearErrors() {
        // Disables the error state on both price layouts; the separate range error view is not
        // touched here.
        minPriceLayout.setErrorEnabled(false);
        maxPriceLayout.setErrorEnabled(false);
    }

    /**
     * Each chooser reports its own slug when its selection changes, and the presenter uses it to
     * clear the other two choosers.
     */
    @Override
    public final void onChooserChanged(String slug) {
        ((CategoryFashionSearchFilterPresenter) presenterDelegate.presenter).onChooserChanged(slug);
    }
}
