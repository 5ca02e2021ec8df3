/*
 * Builds a CommonSearchFilterPresenter each time get() is called. The static create() wraps the
 * module and three providers. get() then fetches a category, a search-filter string and an integer
 * validator, passes them to CommonSearchFilterModule.createPresenter, and checks that the result
 * is not null. No result is kept between calls, so two get() calls yield two distinct presenters.
 */
package com.evrovex.di.searchfilter.common;

import com.evrovex.api.model.Category;
import com.evrovex.ui.searchfilter.common.CommonSearchFilterPresenter;
import com.evrovex.util.validator.NumericValidator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonSearchFilterModule_ProvideCommonSearchFilterPresenterFactory
        implements Factory<CommonSearchFilterPresenter> {
    private final CommonSearchFilterModule module;

    private final Provider<Category> categoryProvider;

    private final Provider<String> searchFilterProvider;

    private final Provider<NumericValidator<Integer>> validatorProvider;

    private CommonSearchFilterModule_ProvideCommonSearchFilterPresenterFactory(
            CommonSearchFilterModule module,
            Provider<Category> categoryProvider,
            Provider<String> searchFilterProvider,
            Provider<NumericValidator<Integer>> validatorProvider) {
        // The null checks here take effect only with JVM assertions enabled. Otherwise a null
        // provider goes unnoticed until get() dereferences it.
        assert module != null;
        this.module = module;
        assert categoryProvider != null;
        this.categoryProvider = categoryProvider;
        assert searchFilterProvider != null;
        this.searchFilterProvider = searchFilterProvider;
        assert validatorProvider != null;
        this.validatorProvider = validatorProvider;
    }

    @Override
    public CommonSearchFilterPresenter get() {
        // Arguments are evaluated left to right, so the category provider is queried first and the
        // validator provider last. A null presenter would raise a NullPointerException with the
        // message below, though the constructor call in createPresenter never yields null.
        return Preconditions.checkNotNull(
                CommonSearchFilterModule.createPresenter(
                        categoryProvider.get(),
                        searchFilterProvider.get(),
                        validatorProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CommonSearchFilterPresenter> create(
            CommonSearchFilterModule module,
            Provider<Category> categoryProvider,
            Provider<String> searchFilterProvider,
            Provider<NumericValidator<Integer>> validatorProvider) {
        return new CommonSearchFilterModule_ProvideCommonSearchFilterPresenterFactory(
                module, categoryProvider, searchFilterProvider, validatorProvider);
    }
}
