/*
 * Declares the single method through which a CategoryFashionSearchFilterFragment receives its
 * injected dependencies.
 */
package com.evrovex.di.searchfilter.fashion;

import com.evrovex.ui.searchfilter.fashion.CategoryFashionSearchFilterFragment;

public interface CategoryFashionSearchFilterComponent {
    void inject(CategoryFashionSearchFilterFragment searchFilterFragment);

}
