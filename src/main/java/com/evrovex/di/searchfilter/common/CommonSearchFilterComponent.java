/*
 * Declares the one method that injects dependencies into a CommonSearchFilterFragment.
 */
package com.evrovex.di.searchfilter.common;

import com.evrovex.ui.searchfilter.common.CommonSearchFilterFragment;

public interface CommonSearchFilterComponent {
    void inject(CommonSearchFilterFragment searchFilterFragment);

}
