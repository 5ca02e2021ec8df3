/*
 * Copies the fragment's arguments into its fields. The category is required and is unwrapped from
 * its Parceler wrapper; the saved filter string is optional.
 */
package com.evrovex.ui.searchfilter.bike;

import android.os.Parcelable;

import com.evrovex.api.model.Category;
import com.f2prateek.dart.Dart;

import org.parceler.Parcels;

public class CategoryBikeSearchFilterFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, com.evrovex.ui.searchfilter.bike.CategoryBikeSearchFilterFragment target, Object source) {
    Object extra;
    extra = finder.getExtra(source, "category");
    // A missing category fails at once, because the fragment reads its filters when it sets up its
    // views.
    if (extra == null) { throw new IllegalStateException("Required extra with key 'category' for field 'category' was not found. If this extra is optional add '@Nullable' annotation."); }
    target.category = (Category) Parcels.unwrap((Parcelable) extra);
    extra = finder.getExtra(source, "search_filter");
    // When the extra is absent, the field keeps its initial empty string.
    if (extra != null) { target.searchFilter = (java.lang.String) extra; }
  }
}
