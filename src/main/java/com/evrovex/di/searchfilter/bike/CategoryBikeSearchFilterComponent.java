/*
 * Declares the single injection entry point that fills in a CategoryBikeSearchFilterFragment's
 * dependencies.
 */
package com.evrovex.di.searchfilter.bike;

import com.evrovex.ui.searchfilter.bike.CategoryBikeSearchFilterFragment;

public interface CategoryBikeSearchFilterComponent {
    void inject(CategoryBikeSearchFilterFragment searchFilterFragment);

}
