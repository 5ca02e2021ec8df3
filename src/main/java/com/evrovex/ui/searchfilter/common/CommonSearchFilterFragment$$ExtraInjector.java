/*
 * Copies launch extras into a CommonSearchFilterFragment: the category is required and unwrapped
 * from its Parcelable wrapper, while the search filter string is optional and, when absent, the
 * field keeps its default.
 */
package com.evrovex.ui.searchfilter.common;

import android.os.Parcelable;

import com.evrovex.api.model.Category;
import com.f2prateek.dart.Dart;

import org.parceler.Parcels;

public class CommonSearchFilterFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, CommonSearchFilterFragment target, Object source) {
    Object value = null;

    value = finder.getExtra(source, "category");
    if (null == value) {
      throw new IllegalStateException("Required extra with key 'category' for field 'category' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.category = (Category) Parcels.unwrap((Parcelable) value);

    value = finder.getExtra(source, "search_filter");
    if (null != value) {
      target.searchFilter = (String) (String) value;
    }
  }
}
