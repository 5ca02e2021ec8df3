package com.evrovex.ui.searchfilter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.evrovex.R;
import com.evrovex.api.model.Category;
import com.evrovex.ui.home.HomeActivity;
import com.evrovex.ui.mvp.BasePresenterFragment;
import com.evrovex.ui.mvp.PresenterActivity;
import com.evrovex.ui.searchfilter.bike.CategoryBikeSearchFilterFragment;
import com.evrovex.ui.searchfilter.bike.CategoryBikeSearchFilterPresenter;
import com.evrovex.ui.searchfilter.common.CommonSearchFilterFragment;
import com.evrovex.ui.searchfilter.common.CommonSearchFilterPresenter;
import com.evrovex.ui.searchfilter.fashion.CategoryFashionSearchFilterFragment;
import com.evrovex.ui.searchfilter.fashion.CategoryFashionSearchFilterPresenter;

import org.parceler.Parcels;

/**
 * Filter screen for the home list. It hosts the filter fragment of the selected category (bikes,
 * fashion, or the price-only one for any other category) and hands the chosen filters back to
 * home as a JSON array under "search_filters".
 */
public class SearchFilterActivity extends PresenterActivity {

    /**
     * Category ids with their own filter screens; the same ids get their own events when an ad is
     * posted.
     */
    private static final int CATEGORY_FASHION = 2;
    private static final int CATEGORY_BIKE = 6;

    /**
     * Home reads the result in onActivityResult under this request code.
     */
    public static void start(HomeActivity activity, Category category, String filterQuery) {
        Intent intent = new Intent(activity, SearchFilterActivity.class);
        // The same keys the filter fragments read from their arguments.
        intent.putExtra("category", Parcels.wrap(category));
        intent.putExtra("search_filter", filterQuery);
        activity.startActivityForResult(intent, 104);
    }

    private Category category;
    private String searchFilter;

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_search_filter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar();

        category = Parcels.unwrap(getIntent().getParcelableExtra("category"));
        searchFilter = getIntent().getStringExtra("search_filter");
        if (category != null) {
            setTitle(category.getName());
        }

        // After recreation the fragment manager restores the fragment with its own arguments.
        if (savedInstanceState == null) {
            Fragment fragment;
            String tag;
            int categoryId = category != null ? category.getId() : 0;
            if (categoryId == CATEGORY_BIKE) {
                fragment = CategoryBikeSearchFilterFragment.newInstance(category, searchFilter);
                tag = CategoryBikeSearchFilterFragment.TAG;
            } else if (categoryId == CATEGORY_FASHION) {
                fragment = CategoryFashionSearchFilterFragment.newInstance(category, searchFilter);
                tag = CategoryFashionSearchFilterFragment.className;
            } else {
                fragment = CommonSearchFilterFragment.newInstance(category, searchFilter);
                tag = CommonSearchFilterFragment.TAG;
            }
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, fragment, tag)
                    .commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search_filter, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_reset) {
            resetFilters();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks the shown fragment's presenter to clear its choices. The fragment then hands the
     * cleared filter back through updateSearchFilter.
     */
    private void resetFilters() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment instanceof CategoryBikeSearchFilterFragment) {
            ((CategoryBikeSearchFilterPresenter) ((BasePresenterFragment) fragment).presenterDelegate.presenter).resetFilters();
        } else if (fragment instanceof CategoryFashionSearchFilterFragment) {
            ((CategoryFashionSearchFilterPresenter) ((BasePresenterFragment) fragment).presenterDelegate.presenter).resetFilter();
        } else if (fragment instanceof CommonSearchFilterFragment) {
            ((CommonSearchFilterPresenter) ((BasePresenterFragment) fragment).presenterDelegate.presenter).resetFilter();
        }
    }

    /**
     * The filters are applied: home gets them and this screen closes.
     */
    public final void applySearchFilter(String filter) {
        setResult(Activity.RESULT_OK, new Intent().putExtra("search_filters", filter));
        finish();
    }

    /**
     * The filters were reset: home gets the cleared filter when this screen closes, which makes it
     * drop the filters and hide the badge.
     */
    public final void updateSearchFilter(String filter) {
        if (!TextUtils.isEmpty(filter)) {
            setResult(Activity.RESULT_OK, new Intent().putExtra("search_filters", filter));
        }
    }
}
