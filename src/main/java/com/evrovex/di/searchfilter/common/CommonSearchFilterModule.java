/*
 * Stores a category and search-filter string for the common filter screen. Its static
 * createPresenter combines them with an integer validator into a new CommonSearchFilterPresenter.
 * The package's factories read the two package-private fields.
 */
package com.evrovex.di.searchfilter.common;

import com.evrovex.api.model.Category;
import com.evrovex.ui.searchfilter.common.CommonSearchFilterPresenter;
import com.evrovex.util.validator.NumericValidator;

public class CommonSearchFilterModule {

    public CommonSearchFilterModule(Category category, String searchFilter) {
        this.category = category;
        this.searchFilter = searchFilter;
    }

    static CommonSearchFilterPresenter createPresenter(
            Category category, String searchFilter, NumericValidator<Integer> validator) {
        return new CommonSearchFilterPresenter(category, searchFilter, validator);
    }

    Category category;
    String searchFilter;
}
