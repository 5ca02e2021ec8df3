/*
 * Supplies the search-filter string from a CommonSearchFilterModule by reading module.searchFilter
 * at each get(). Any non-null value, including an empty string, is returned unchanged. Null
 * triggers a NullPointerException.
 */
package com.evrovex.di.searchfilter.common;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonSearchFilterModule_ProvideSearchFilterFactory implements Factory<String> {
    private final CommonSearchFilterModule module;

    private CommonSearchFilterModule_ProvideSearchFilterFactory(CommonSearchFilterModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public String get() {
        return Preconditions.checkNotNull(
                module.searchFilter, "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<String> create(CommonSearchFilterModule module) {
        return new CommonSearchFilterModule_ProvideSearchFilterFactory(module);
    }
}
