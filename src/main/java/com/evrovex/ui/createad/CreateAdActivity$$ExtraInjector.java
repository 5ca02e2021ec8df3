/*
 * Copies the "ad" and "isEditOnly" extras into a CreateAdActivity and unwraps the ad from its
 * Parceler wrapper. A missing extra leaves that field unchanged.
 */
package com.evrovex.ui.createad;

import android.os.Parcelable;

import com.f2prateek.dart.Dart;

import org.parceler.Parcels;

public class CreateAdActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, CreateAdActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "ad");
    if (object != null) {
      target.ad = Parcels.unwrap((Parcelable) object);
    }
    object = finder.getExtra(source, "isEditOnly");
    if (object != null) {
      target.editOnly = (Boolean) object;
    }
  }
}
