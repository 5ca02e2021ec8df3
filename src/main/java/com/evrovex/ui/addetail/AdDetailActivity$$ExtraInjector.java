/*
 * Copies the required "ad" extra from source into AdDetailActivity.ad, unwrapping its Parceler
 * wrapper. If the key is missing it throws IllegalStateException instead of leaving the field
 * null.
 */
package com.evrovex.ui.addetail;

import android.os.Parcelable;

import com.evrovex.api.model.Ad;
import com.f2prateek.dart.Dart;

import org.parceler.Parcels;

public class AdDetailActivity$$ExtraInjector
{
  public static void inject(Dart.Finder finder, final AdDetailActivity target, Object source)
  {
    Object object;
    object = finder.getExtra(source, "ad");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'ad' for field 'ad' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.ad = ((Ad) Parcels.unwrap((Parcelable) object));
  }
}
