/*
 * Dart extra injection for ForgotPasswordVerificationFragment. inject reads recover_account from
 * the source through the finder, unwraps the Parceler wrapper and assigns the result to
 * recoverAccount.
 */
package com.evrovex.ui.forgotpasswordverification;

import android.os.Parcelable;

import com.evrovex.api.model.RecoverAccount;
import com.f2prateek.dart.Dart;

import org.parceler.Parcels;

public class ForgotPasswordVerificationFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, ForgotPasswordVerificationFragment target, Object source) {
    Object value;

    value = finder.getExtra(source, "recover_account");
    // Throws when the key is absent. newInstance stores the account under this same key in the
    // fragment arguments, so a fragment created without newInstance fails here when injected.
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'recover_account' for field 'recoverAccount' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    value = Parcels.unwrap((Parcelable) value);
    target.recoverAccount = (RecoverAccount) value;
  }
}
