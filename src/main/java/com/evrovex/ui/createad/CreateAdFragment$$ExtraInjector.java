/*
 * Copies the "ad" and "isEditOnly" extras from the Dart finder's source into a CreateAdFragment,
 * unwrapping the ad from its Parceler wrapper; a missing extra leaves that field as it was.
 */
package com.evrovex.ui.createad;

import android.os.Parcelable;

import com.evrovex.api.model.Ad;
import com.f2prateek.dart.Dart;

import org.parceler.Parcels;

public class CreateAdFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, CreateAdFragment target, Object source) {
    Object value = null;
    value = finder.getExtra(source, "ad");
    if (value != null) {
      target.ad = (Ad)Parcels.unwrap((Parcelable)value);
    }
    value = finder.getExtra(source, "isEditOnly");
    if (value != null) {
      target.isEditOnly = (Boolean) value;
    }
  }

}
