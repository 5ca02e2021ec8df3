/*
 * Copies the required 'ad' entry into the fragment's ad field, under the same key newInstance
 * uses, unwrapping its Parcels wrapper.
 */
package com.evrovex.ui.reportad;

import android.os.Parcelable;

import com.evrovex.api.model.Ad;
import com.f2prateek.dart.Dart;

import org.parceler.Parcels;

public class ReportAdFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, ReportAdFragment target, Object source) {
    Object extra;
    extra = finder.getExtra(source, "ad");
    // If the key is absent, it throws, so ad is never left null here.
    if (extra == null) {
      throw new IllegalStateException("Required extra with key 'ad' for field 'ad' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.ad = (Ad) Parcels.unwrap((Parcelable) extra);
  }
}
