/*
 * Supplies the Category held by a CategoryBikeSearchFilterModule. get() reads module.category on
 * every call, so a later reassignment of that field is seen. A null category is accepted by the
 * module constructor but makes get() throw a NullPointerException.
 */
package com.evrovex.di.searchfilter.bike;

import com.evrovex.api.model.Category;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CategoryBikeSearchFilterModule_ProvideCategoryFactory implements Factory<Category> {
    private final CategoryBikeSearchFilterModule module;

    private CategoryBikeSearchFilterModule_ProvideCategoryFactory(CategoryBikeSearchFilterModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Category get() {
        return Preconditions.checkNotNull(
                module.category, "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Category> create(CategoryBikeSearchFilterModule module) {
        return new CategoryBikeSearchFilterModule_ProvideCategoryFactory(module);
    }
}
