/*
 * Hosts the bike search filter screen: three option choosers (brand, cc, mileage) and a min/max
 * price pair, driven by a presenter built from this fragment's category and saved filter. When the
 * view is created, each chooser is set up from the category's first three filters, and the
 * presenter is asked to restore state. The apply button hands validation and JSON assembly to the
 * presenter. The presenter then calls back here either to show errors or to pass the result to the
 * SearchFilterActivity host.
 */
package com.evrovex.ui.searchfilter.bike;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.evrovex.ArotApplication;
import com.evrovex.R;
import com.evrovex.api.model.Category;
import com.evrovex.api.model.Filter;
import com.evrovex.di.searchfilter.bike.CategoryBikeSearchFilterModule;
import com.evrovex.ui.common.view.FilterOptionChooserView;
import com.evrovex.ui.mvp.BasePresenterFragment;
import com.evrovex.ui.mvp.Presenter;
import com.evrovex.ui.searchfilter.SearchFilterActivity;
import com.google.android.gms.analytics.HitBuilders;

import java.util.List;

import org.parceler.Parcels;

public class CategoryBikeSearchFilterFragment extends BasePresenterFragment implements FilterOptionChooserView.FilterOptionChooserListener, CategoryBikeSearchFilterView {

    public static final String TAG = CategoryBikeSearchFilterFragment.class.getName();

    /**
     * Filled by injection inside createPresenter; null before that runs.
     */
    CategoryBikeSearchFilterPresenter presenter;

    /**
     * Filled from the "category" argument. Its filter list must hold at least three entries,
     * indexed 0 for brand, 1 for cc and 2 for mileage, the same order the presenter uses.
     */
    Category category;

    @BindView(R.id.option_chooser_brand)
    FilterOptionChooserView brandOptionChooserView;

    @BindView(R.id.option_chooser_cc)
    FilterOptionChooserView ccOptionChooserView;

    @BindView(R.id.option_chooser_mileage)
    FilterOptionChooserView mileageOptionChooserView;

    @BindView(R.id.layout_min_price)
    TextInputLayout minPriceLayout;

    @BindView(R.id.edit_min_price)
    TextInputEditText minPrice;

    @BindView(R.id.layout_max_price)
    TextInputLayout maxPriceLayout;

    @BindView(R.id.edit_max_price)
    TextInputEditText maxPrice;

    @BindView(R.id.text_error_price)
    TextView errorPriceView;

    /**
     * Defaults to empty, so a missing "search_filter" argument reaches the presenter as empty, and
     * the presenter then shows default options instead of restoring.
     */
    @Nullable
    String searchFilter = "";

    @NonNull
    @Override
    public final Presenter createPresenter() {
        // Building the component with category and searchFilter, then injecting this fragment,
        // fills presenter. Both fields must already hold the argument values when this runs.
        ArotApplication.getInstance(getActivity()).appComponent
                .categoryBikeSearchFilterComponent(new CategoryBikeSearchFilterModule(category, searchFilter))
                .inject(this);
        return presenter;
    }

    public static Fragment newInstance(Category category, String searchFilter) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("category", Parcels.wrap(category));
        // A null or empty filter is left out of the bundle, so the field keeps its empty default.
        if (!TextUtils.isEmpty(searchFilter)) {
            bundle.putString("search_filter", searchFilter);
        }

        CategoryBikeSearchFilterFragment fragment = new CategoryBikeSearchFilterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.category_bike_search_filter_fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        brandOptionChooserView.setFilterOptionChooserListener(this);
        // Each chooser takes its label and slug from the category filter at a fixed index. Brand
        // allows several choices while cc and mileage allow one, and each chooser gets the
        // publisher that formats its JSON result.
        brandOptionChooserView.setLabel("Select " + category.getFilters().get(0).getLabel());
        brandOptionChooserView.setSlug(category.getFilters().get(0).getSlug());
        brandOptionChooserView.setChooserBehaviorMultiple(true);
        brandOptionChooserView.setResultPublisher(new BrandOptionChooserResultPublisher());
        ccOptionChooserView.setFilterOptionChooserListener(this);
        ccOptionChooserView.setLabel("Select " + category.getFilters().get(1).getLabel());
        ccOptionChooserView.setSlug(category.getFilters().get(1).getSlug());
        ccOptionChooserView.setChooserBehaviorMultiple(false);
        ccOptionChooserView.setResultPublisher(new CcOptionChooserResultPublisher());
        mileageOptionChooserView.setFilterOptionChooserListener(this);
        mileageOptionChooserView.setLabel("Select " + category.getFilters().get(2).getLabel());
        mileageOptionChooserView.setSlug(category.getFilters().get(2).getSlug());
        mileageOptionChooserView.setChooserBehaviorMultiple(false);
        mileageOptionChooserView.setResultPublisher(new MileageOptionChooserResultPublisher());

        ((CategoryBikeSearchFilterPresenter) presenterDelegate.presenter).restoreFilters();
    }

    @Override
    public final void hidePriceHints() {
        // The presenter calls this first in restoreFilters, before any price text is restored.
        minPriceLayout.setHintEnabled(false);
        maxPriceLayout.setHintEnabled(false);
    }

    @Override
    public final void setBrandOptions(List<Filter.SelectionOption> brands) {
        // On restore, these options arrive with checked flags already set by the presenter.
        brandOptionChooserView.setSelectionOptions(brands);
    }

    @Override
    public final void setCcOptions(List<Filter.SelectionOption> ccs) {
        ccOptionChooserView.setSelectionOptions(ccs);
    }

    @Override
    public final void setMileageOptions(List<Filter.SelectionOption> mileages) {
        mileageOptionChooserView.setSelectionOptions(mileages);
    }

    @Override
    public final void clearPrices() {
        minPrice.setText("");
        maxPrice.setText("");
    }

    /**
     * The presenter validates the prices and, only if they are valid, comes back through
     * onFilterApplied.
     */
    @OnClick(R.id.button_apply_filter)
    void onClickApplyFilter() {
        ((CategoryBikeSearchFilterPresenter) presenterDelegate.presenter).applyFilter();
    }

    @Override
    public final String getMinPrice() {
        // Returns the raw text, which may be empty or non-numeric; the presenter does the
        // checking.
        return minPrice.getText().toString();
    }

    @Override
    public final String getMaxPrice() {
        return maxPrice.getText().toString();
    }

    @Override
    public final void showMinPriceEmptyError() {
        minPriceLayout.setErrorEnabled(true);
        minPriceLayout.setError(getString(R.string.prompt_price_empty));
    }

    @Override
    public final void showMaxPriceEmptyError() {
        maxPriceLayout.setErrorEnabled(true);
        maxPriceLayout.setError(getString(R.string.prompt_price_empty));
    }

    @Override
    public final void showMinPriceInvalidError() {
        minPriceLayout.setErrorEnabled(true);
        minPriceLayout.setError(getString(R.string.prompt_price_invalid));
    }

    @Override
    public final void showMaxPriceInvalidError() {
        maxPriceLayout.setErrorEnabled(true);
        maxPriceLayout.setError(getString(R.string.prompt_price_invalid));
    }

    @Override
    public final void showPriceRangeError() {
        // The range error lives in a separate TextView rather than in either layout, and it stays
        // visible until either price field changes.
        errorPriceView.setVisibility(View.VISIBLE);
        errorPriceView.setText(getString(R.string.prompt_price_range_error));
    }

    @OnTextChanged({R.id.edit_min_price, R.id.edit_max_price})
    public void onPriceTextChanged() {
        // Runs on every change to either price field, including setText from setMinPrice,
        // setMaxPrice and clearPrices, so restoring or clearing prices also hides the range error.
        if (errorPriceView.getVisibility() == View.VISIBLE) {
            errorPriceView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onFilterApplied(String filter) {
        // Sends an analytics event with the category name as its action, then hands the filter
        // JSON to the host. The cast requires the fragment to be attached to a
        // SearchFilterActivity.
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory("Apply Filter")
                .setAction(category.getName())
                .build());
        ((SearchFilterActivity) getActivity()).applySearchFilter(filter);
    }

    /**
     * Used by the presenter after a reset; unlike onFilterApplied, it updates the host's filter
     * without sending an event.
     */
    @Override
    public final void returnFilter(String filter) {
        ((SearchFilterActivity) getActivity()).updateSearchFilter(filter);
    }

    /**
     * Chooser results are read on demand through getBrandResult, getCcResult and getMileageResult,
     * so this callback does nothing.
     */
    @Override
    public final void onResultSaved(String result) {}

    @Override
    public final void setMinPrice(String minPrice) {
        // Places the cursor after the restored text; for example, "15000" puts it at 5. A null
        // argument would fail on length().
        this.minPrice.setText(minPrice);
        this.minPrice.setSelection(minPrice.length());
    }

    @Override
    public final void setMaxPrice(String maxPrice) {
        this.maxPrice.setText(maxPrice);
        this.maxPrice.setSelection(maxPrice.length());
    }

    @Override
    public final String getBrandResult() {
        return brandOptionChooserView.getResult();
    }

    @Override
    public final String getCcResult() {
        return ccOptionChooserView.getResult();
    }

    @Override
    public final String getMileageResult() {
        return mileageOptionChooserView.getResult();
    }

    /**
     * Clears only the two layouts' errors; the range error view is hidden by text changes instead.
     */
    @Override
    public final void clearErrors() {
        minPriceLayout.setErrorEnabled(false);
        maxPriceLayout.setErrorEnabled(false);
    }

}
