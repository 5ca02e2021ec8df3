/*
 * Copies the required "new_phone" extra into VerifyNewPhoneActivity.newPhone through Dart's
 * Finder, and stops with an error when that extra is absent.
 */
package com.evrovex.ui.verifynewphone;

import com.f2prateek.dart.Dart;

public class VerifyNewPhoneActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, final com.evrovex.ui.verifynewphone.VerifyNewPhoneActivity target, Object source) {
    Object value = null;



      value = finder.getExtra(source, "new_phone");

      if (value == null) {
        throw new IllegalStateException("Required extra with key \'" + "new_phone" + "\' for field \'" + "newPhone" + "\' was not found. If this extra is optional add \'@Nullable\' annotation.");
      }

      // The cast throws ClassCastException if the stored extra is not a String.
      target.newPhone = (String) value;



  }
}
