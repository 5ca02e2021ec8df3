/*
 * Supplies the Category stored in a CommonSearchFilterModule. Every get() reads module.category
 * anew, so a later change to the field is picked up. A null category, which the module constructor
 * allows, fails here with a NullPointerException.
 */
package com.evrovex.di.searchfilter.common;

import com.evrovex.api.model.Category;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonSearchFilterModule_ProvideCategoryFactory implements Factory<Category> {
    private final CommonSearchFilterModule module;

    private CommonSearchFilterModule_ProvideCategoryFactory(CommonSearchFilterModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Category get() {
        return Preconditions.checkNotNull(
                module.category, "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Category> create(CommonSearchFilterModule module) {
        return new CommonSearchFilterModule_ProvideCategoryFactory(module);
    }
}
