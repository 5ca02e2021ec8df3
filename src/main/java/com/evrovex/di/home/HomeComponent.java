/*
 * Declares one method through which an implementing component injects a HomeFragment's
 * dependencies.
 */
package com.evrovex.di.home;

import com.evrovex.ui.home.HomeFragment;

public interface HomeComponent {
    void inject(HomeFragment homeFragment);
}
