/*
 * Keeps the category and search-filter string given at construction for the fashion filter screen.
 * createPresenter builds a CategoryFashionSearchFilterPresenter from those values and an integer
 * validator. Sibling factories read both fields.
 */
package com.evrovex.di.searchfilter.fashion;

import com.evrovex.api.model.Category;
import com.evrovex.ui.searchfilter.fashion.CategoryFashionSearchFilterPresenter;
import com.evrovex.util.validator.NumericValidator;

public class CategoryFashionSearchFilterModule {

    public CategoryFashionSearchFilterModule(Category category, String searchFilter) {
        this.category = category;
        this.searchFilter = searchFilter;
    }

    static CategoryFashionSearchFilterPresenter createPresenter(
            Category category, String searchFilter, NumericValidator<Integer> validator) {
        return new CategoryFashionSearchFilterPresenter(category, searchFilter, validator);
    }

    Category category;
    String searchFilter;
}
