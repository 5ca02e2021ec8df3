/*
 * Copies the "seller_info" extra from a source into SellerProfileActivity.sellerInfo and unwraps
 * the Parceler wrapper. If the extra is missing it throws IllegalStateException, so the field is
 * never left null.
 */
package com.evrovex.ui.sellerprofile;

import android.os.Parcelable;

import com.evrovex.api.model.SellerInfo;
import com.f2prateek.dart.Dart;

import org.parceler.Parcels;

public class SellerProfileActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, SellerProfileActivity target, Object source) {
    Object value = null;

    value = finder.getExtra(source, "seller_info");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'seller_info' for field 'sellerInfo' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // The cast expects the Parcelable that Parcels.wrap produces, which is what
    // SellerProfileActivity.start stores.
    target.sellerInfo = Parcels.<SellerInfo>unwrap((Parcelable) value);
  }
}
