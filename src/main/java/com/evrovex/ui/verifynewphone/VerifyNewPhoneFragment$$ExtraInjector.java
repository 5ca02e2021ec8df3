/*
 * Reads the "new_phone" value into VerifyNewPhoneFragment.newPhoneNumber through Dart's Finder,
 * and throws IllegalStateException when the value is absent.
 */
package com.evrovex.ui.verifynewphone;

import com.f2prateek.dart.Dart;

public class VerifyNewPhoneFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, final com.evrovex.ui.verifynewphone.VerifyNewPhoneFragment target, Object source) {
    Object value = null;



      value = finder.getExtra(source, "new_phone");

      if (value == null) {
        throw new IllegalStateException("Required extra with key \'" + "new_phone" + "\' for field \'" + "newPhoneNumber" + "\' was not found. If this extra is optional add \'@Nullable\' annotation.");
      }

      // newInstance stores this value with putString, which satisfies the String cast.
      target.newPhoneNumber = (String) value;



  }
}
