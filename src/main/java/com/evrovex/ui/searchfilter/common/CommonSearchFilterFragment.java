/*
 * Hosts the price range inputs of the search filter screen and acts as the view half of a
 * presenter pair. Its arguments carry a category and an optional filter string, which feed the
 * dependency module that supplies the presenter. The presenter then reads and writes the two price
 * fields and reports validation errors back through the view methods. An applied or reset filter
 * is passed on to the host activity, so the fragment must be attached to a SearchFilterActivity.
 */
package com.evrovex.ui.searchfilter.common;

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
import com.evrovex.di.searchfilter.common.CommonSearchFilterModule;
import com.evrovex.ui.mvp.BasePresenterFragment;
import com.evrovex.ui.mvp.Presenter;
import com.evrovex.ui.searchfilter.SearchFilterActivity;
import com.google.android.gms.analytics.HitBuilders;

import org.parceler.Parcels;

public class CommonSearchFilterFragment extends BasePresenterFragment<CommonSearchFilterView, CommonSearchFilterPresenter>
    implements CommonSearchFilterView {
  public static final String TAG = CommonSearchFilterFragment.class.getName();
  Category category;
  @Nullable String searchFilter = "";
  @BindView(R.id.min_price_layout) TextInputLayout minPriceLayout;
  @BindView(R.id.min_price) TextInputEditText minPrice;
  @BindView(R.id.max_price_layout) TextInputLayout maxPriceLayout;
  @BindView(R.id.max_price) TextInputEditText maxPrice;
  @BindView(R.id.error_price) TextView errorPriceView;
  CommonSearchFilterPresenter presenter;

  /**
   * Builds the presenter by injecting this fragment through a component created from category and
   * searchFilter, so those fields must already hold the arguments when this runs; the injected
   * presenter field is then returned.
   */
  @NonNull @Override public CommonSearchFilterPresenter createPresenter() {
    ArotApplication.getInstance(getActivity())
        .appComponent
        .commonSearchFilterComponent(new CommonSearchFilterModule(category, searchFilter))
        .inject(this);
    return presenter;
  }

  /**
   * Wraps the category with Parcels under "category", the key the extra injector unwraps.
   */
  public static Fragment newInstance(@NonNull Category category, @Nullable String searchFilter) {
    Bundle args = new Bundle();
    args.putParcelable("category", Parcels.wrap(category));
    // A null or empty filter is left out of the bundle, so searchFilter keeps its default empty
    // string.
    if (!TextUtils.isEmpty(searchFilter)) {
      args.putString("search_filter", searchFilter);
    }

    CommonSearchFilterFragment fragment = new CommonSearchFilterFragment();
    fragment.setArguments(args);

    return fragment;
  }

  @Override protected int getLayoutResId() {
    return R.layout.fragment_common_search_filter;
  }

  @Override public void hidePriceHints() {
    minPriceLayout.setHintEnabled(false);
    maxPriceLayout.setHintEnabled(false);
  }

  /**
   * Reaches the presenter through presenterDelegate from the base class and casts it.
   */
  @OnClick(R.id.apply_button) void onClickApplyFilter() {
    ((CommonSearchFilterPresenter) presenterDelegate.presenter).applyFilter();
  }

  @Override public String getMinPrice() {
    return minPrice.getText().toString();
  }

  @Override public String getMaxPrice() {
    return maxPrice.getText().toString();
  }

  @Override public void showMinPriceEmptyError() {
    minPriceLayout.setErrorEnabled(true);
    minPriceLayout.setError(getString(R.string.error_validation_empty));
  }

  @Override public void showMaxPriceEmptyError() {
    maxPriceLayout.setErrorEnabled(true);
    maxPriceLayout.setError(getString(R.string.error_validation_empty));
  }

  @Override public void showMinPriceInvalidError() {
    minPriceLayout.setErrorEnabled(true);
    minPriceLayout.setError(getString(R.string.error_validation_invalid));
  }

  @Override public void showMaxPriceInvalidError() {
    maxPriceLayout.setErrorEnabled(true);
    maxPriceLayout.setError(getString(R.string.error_validation_invalid));
  }

  @Override public void showPriceRangeError() {
    errorPriceView.setVisibility(View.VISIBLE);
    errorPriceView.setText(getString(R.string.error_price_range_invalid));
  }

  /**
   * Any edit in either price field hides the range error, so it stays visible only until the user
   * changes a value.
   */
  @OnTextChanged({ R.id.min_price, R.id.max_price }) public void onPriceTextChanged() {
    if (errorPriceView.getVisibility() == View.VISIBLE) {
      errorPriceView.setVisibility(View.GONE);
    }
  }

  @Override public void clearPrices() {
    minPrice.setText("");
    maxPrice.setText("");
  }

  /**
   * Sends an analytics event labelled with the price string, then casts the host to
   * SearchFilterActivity; any other host type throws ClassCastException.
   */
  @Override public void onFilterApplied(String filter) {
    tracker.send(new HitBuilders.EventBuilder().setCategory("Apply Filter").setAction(getString(R.string.label_price)).build());
    ((SearchFilterActivity) getActivity()).applySearchFilter(filter);
  }

  @Override public void returnFilter(String filter) {
    ((SearchFilterActivity) getActivity()).updateSearchFilter(filter);
  }

  /**
   * Places the cursor after the restored text, so price must not be null.
   */
  @Override public void setMinPrice(String price) {
    minPrice.setText(price);
    minPrice.setSelection(price.length());
  }

  @Override public void setMaxPrice(String price) {
    maxPrice.setText(price);
    maxPrice.setSelection(price.length());
  }

  /**
   * Only turns off the per-field errors; the range error view is hidden by text edits instead.
   */
  @Override public void clearErrors() {
    minPriceLayout.setErrorEnabled(false);
    maxPriceLayout.setErrorEnabled(false);
  }
}
