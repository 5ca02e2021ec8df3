/*
 * Copies the "ad" extra from the source into DeleteAdActivity.ad by unwrapping its Parceler
 * wrapper, throwing IllegalStateException when the extra is absent instead of leaving the field
 * null.
 */
package com.evrovex.ui.deletead;

import android.os.Parcelable;

import com.f2prateek.dart.Dart;

import org.parceler.Parcels;

public class DeleteAdActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, final DeleteAdActivity target, Object source) {
    Object extra;
    extra = finder.getExtra(source, "ad");
    if (extra == null) {
      throw new IllegalStateException("Required extra with key 'ad' for field 'ad' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // The cast holds because DeleteAdActivity.start stores the ad through Parcels.wrap.
    target.ad = Parcels.unwrap((Parcelable) extra);
  }
}
