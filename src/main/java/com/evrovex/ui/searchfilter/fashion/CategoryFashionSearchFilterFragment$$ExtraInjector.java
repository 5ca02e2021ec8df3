/*
 * Fills the fragment's fields from its arguments: the required category is unwrapped from its
 * Parcelable wrapper, and a missing one throws at once.
 */
package com.evrovex.ui.searchfilter.fashion;

import com.f2prateek.dart.Dart;

import org.parceler.Parcels;

public class CategoryFashionSearchFilterFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, com.evrovex.ui.searchfilter.fashion.CategoryFashionSearchFilterFragment target, Object source) {
    Object category = finder.getExtra(source, "category");
    if (category == null) {
      throw new IllegalStateException("Required extra with key 'category' for field 'category' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.category = Parcels.unwrap((android.os.Parcelable) category);
    // The optional filter string is copied only when present; otherwise the field keeps its
    // initial value.
    category = finder.getExtra(source, "search_filter");
    if (category != null) {
      target.searchFilter = (java.lang.String) category;
    }
  }
}
