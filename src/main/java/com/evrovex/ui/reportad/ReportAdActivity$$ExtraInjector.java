/*
 * Copies the required 'ad' extra into the activity's ad field, unwrapping the Parcels wrapper that
 * start puts in.
 */
package com.evrovex.ui.reportad;

import android.os.Parcelable;

import com.evrovex.api.model.Ad;
import com.f2prateek.dart.Dart;

import org.parceler.Parcels;

public class ReportAdActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, ReportAdActivity target, Object source) {
    Object extra;
    extra = finder.getExtra(source, "ad");
    // If the key is missing, it throws rather than leaving ad null.
    if (extra == null) {
      throw new IllegalStateException("Required extra with key 'ad' for field 'ad' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.ad = (Ad) Parcels.unwrap((Parcelable) extra);
  }
}
