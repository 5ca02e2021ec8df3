/*
 * Dart extra injection for ForgotPasswordVerificationActivity. inject looks up the recover_account
 * extra through the given finder, unwraps it with Parceler and stores the resulting RecoverAccount
 * on the activity.
 */
package com.evrovex.ui.forgotpasswordverification;

import android.os.Parcelable;

import com.evrovex.api.model.RecoverAccount;
import com.f2prateek.dart.Dart;

import org.parceler.Parcels;

public class ForgotPasswordVerificationActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, ForgotPasswordVerificationActivity target, Object source) {
    Object value;

    value = finder.getExtra(source, "recover_account");
    // A missing extra throws instead of leaving the field null. The key must match the one that
    // start puts into the intent.
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'recover_account' for field 'recoverAccount' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    value = Parcels.unwrap((Parcelable) value);
    target.recoverAccount = (RecoverAccount) value;
  }
}
