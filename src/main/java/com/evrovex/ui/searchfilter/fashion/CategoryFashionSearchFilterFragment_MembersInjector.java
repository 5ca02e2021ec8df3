/*
 * Sets the fragment's presenter field from a provider; createPresenter has the component run this
 * and then returns that field.
 */
package com.evrovex.ui.searchfilter.fashion;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategoryFashionSearchFilterFragment_MembersInjector
    implements MembersInjector<CategoryFashionSearchFilterFragment> {
  private final Provider<CategoryFashionSearchFilterPresenter> presenterProvider;

  @Override
  public final void injectMembers(CategoryFashionSearchFilterFragment instance) {
    // A null fragment fails at once; each injection asks the provider again, so whether the same
    // presenter comes back depends on the provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  private CategoryFashionSearchFilterFragment_MembersInjector(
      Provider<CategoryFashionSearchFilterPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CategoryFashionSearchFilterFragment> create(
      Provider<CategoryFashionSearchFilterPresenter> presenterProvider) {
    return new CategoryFashionSearchFilterFragment_MembersInjector(presenterProvider);
  }
}
