/*
 * Reads the parcel-wrapped account info stored under the key account_info in the activity's start
 * intent and assigns it to the activity; a missing extra stops with an IllegalStateException.
 */
package com.evrovex.ui.editprofile;

import android.os.Parcelable;

import com.evrovex.api.model.AccountInfo;
import com.f2prateek.dart.Dart;

import org.parceler.Parcels;

public class EditProfileActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, EditProfileActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "account_info");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'account_info' for field 'accountInfo' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.accountInfo = (AccountInfo) Parcels.unwrap((Parcelable) object);
  }
}
