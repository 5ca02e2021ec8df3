/*
 * Fills the fragment's presenter field from a provider. Instances are built only through create,
 * and injectMembers rejects a null fragment.
 */
package com.evrovex.ui.searchfilter.bike;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategoryBikeSearchFilterFragment_MembersInjector implements MembersInjector<com.evrovex.ui.searchfilter.bike.CategoryBikeSearchFilterFragment> {
  private final Provider<CategoryBikeSearchFilterPresenter> presenterProvider;

  @Override
  public void injectMembers(com.evrovex.ui.searchfilter.bike.CategoryBikeSearchFilterFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Asks the provider on each call; whether that yields a new presenter depends on how the
    // provider is scoped.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<com.evrovex.ui.searchfilter.bike.CategoryBikeSearchFilterFragment> create(Provider<CategoryBikeSearchFilterPresenter> presenterProvider) {  
      return new CategoryBikeSearchFilterFragment_MembersInjector(presenterProvider);
  }

  private CategoryBikeSearchFilterFragment_MembersInjector(Provider<CategoryBikeSearchFilterPresenter> presenterProvider) {  
    // This check runs only when assertions are enabled; otherwise a null provider fails later,
    // inside injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }
}
