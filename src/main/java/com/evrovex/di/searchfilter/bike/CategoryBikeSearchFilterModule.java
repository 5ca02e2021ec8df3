/*
 * Holds the category and search-filter string passed in at construction and builds a
 * CategoryBikeSearchFilterPresenter from them plus an integer validator. The category and
 * search-filter factories in this package read the two fields directly.
 */
package com.evrovex.di.searchfilter.bike;

import com.evrovex.api.model.Category;
import com.evrovex.ui.searchfilter.bike.CategoryBikeSearchFilterPresenter;
import com.evrovex.util.validator.NumericValidator;

public class CategoryBikeSearchFilterModule {

    public CategoryBikeSearchFilterModule(Category category, String searchFilter) {
        this.category = category;
        this.searchFilter = searchFilter;
    }

    static CategoryBikeSearchFilterPresenter createPresenter(
            Category category, String searchFilter, NumericValidator<Integer> validator) {
        return new CategoryBikeSearchFilterPresenter(category, searchFilter, validator);
    }

    Category category;
    String searchFilter;
}
