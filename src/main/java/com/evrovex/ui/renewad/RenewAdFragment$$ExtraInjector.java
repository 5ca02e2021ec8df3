package com.evrovex.ui.renewad;

import com.f2prateek.dart.Dart;

/**
 * Copies the required "ad_id" argument into the fragment. A missing key throws.
 */
public class RenewAdFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, RenewAdFragment target, Object source) {
    Object value;
    value = finder.getExtra(source, "ad_id");
    if (null == value) {
      throw new IllegalStateException("Required extra with key 'ad_id' for field 'adId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.adId = (String) value;
  }
}
