/*
 * Copies the launch extras of GalleryActivity into its fields: the Parcels-wrapped "photos" list
 * is unwrapped into images, and "position" is cast to Integer and unboxed into position. Both
 * extras are required, and a missing one throws IllegalStateException naming its key.
 */
package com.evrovex.ui.gallery;

import android.os.Parcelable;

import com.f2prateek.dart.Dart;

import org.parceler.Parcels;

public class GalleryActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, GalleryActivity target, Object source) {
    Object value;
    value = finder.getExtra(source, "photos");
    if (null == value) {
      throw new IllegalStateException("Required extra with key 'photos' for field 'photos' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.images = Parcels.unwrap((Parcelable) value);
    value = finder.getExtra(source, "position");
    if (null == value) {
      throw new IllegalStateException("Required extra with key 'position' for field 'position' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.position = (Integer) value;
  }
}
