/*
 * Supplies the search-filter string of a CategoryFashionSearchFilterModule, reading
 * module.searchFilter afresh each time get() is called. Empty strings are returned as they are. A
 * null field makes get() throw a NullPointerException.
 */
package com.evrovex.di.searchfilter.fashion;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CategoryFashionSearchFilterModule_ProvideSearchFilterFactory implements Factory<String> {
    private final CategoryFashionSearchFilterModule module;

    private CategoryFashionSearchFilterModule_ProvideSearchFilterFactory(CategoryFashionSearchFilterModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public String get() {
        return Preconditions.checkNotNull(
                module.searchFilter, "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<String> create(CategoryFashionSearchFilterModule module) {
        return new CategoryFashionSearchFilterModule_ProvideSearchFilterFactory(module);
    }
}
