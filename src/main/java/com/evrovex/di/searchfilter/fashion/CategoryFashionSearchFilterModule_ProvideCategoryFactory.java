/*
 * Supplies the Category held by a CategoryFashionSearchFilterModule. get() reads module.category
 * on every call rather than caching it, so a reassigned field is reflected. A null category passes
 * the module constructor but causes get() to throw a NullPointerException.
 */
package com.evrovex.di.searchfilter.fashion;

import com.evrovex.api.model.Category;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CategoryFashionSearchFilterModule_ProvideCategoryFactory implements Factory<Category> {
    private final CategoryFashionSearchFilterModule module;

    private CategoryFashionSearchFilterModule_ProvideCategoryFactory(CategoryFashionSearchFilterModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Category get() {
        return Preconditions.checkNotNull(
                module.category, "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Category> create(CategoryFashionSearchFilterModule module) {
        return new CategoryFashionSearchFilterModule_ProvideCategoryFactory(module);
    }
}
