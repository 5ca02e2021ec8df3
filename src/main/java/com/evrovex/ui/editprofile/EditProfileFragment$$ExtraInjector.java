/*
 * Copies the required "account_info" extra into the fragment's accountInfo, unwrapping the
 * Parceler wrapper that newInstance stores there, and throws IllegalStateException when the extra
 * is absent.
 */
package com.evrovex.ui.editprofile;

import android.os.Parcelable;

import com.f2prateek.dart.Dart;

import org.parceler.Parcels;

public class EditProfileFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, final EditProfileFragment target, Object source) {
    Object value = finder.getExtra(source, "account_info");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'account_info' for field 'accountInfo' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.accountInfo = Parcels.unwrap((Parcelable) value);
  }
}
