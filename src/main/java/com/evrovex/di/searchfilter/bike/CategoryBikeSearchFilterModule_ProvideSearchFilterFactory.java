/*
 * Supplies the search-filter string held by a CategoryBikeSearchFilterModule, reading
 * module.searchFilter afresh on each get(). An empty string passes the check. Only a null value is
 * rejected, with a NullPointerException.
 */
package com.evrovex.di.searchfilter.bike;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CategoryBikeSearchFilterModule_ProvideSearchFilterFactory implements Factory<String> {
    private final CategoryBikeSearchFilterModule module;

    private CategoryBikeSearchFilterModule_ProvideSearchFilterFactory(CategoryBikeSearchFilterModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public String get() {
        return Preconditions.checkNotNull(
                module.searchFilter, "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<String> create(CategoryBikeSearchFilterModule module) {
        return new CategoryBikeSearchFilterModule_ProvideSearchFilterFactory(module);
    }
}
