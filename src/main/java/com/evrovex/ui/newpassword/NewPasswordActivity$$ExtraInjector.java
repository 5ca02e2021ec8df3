/*
 * Fills the activity's recoverAccount from the extra keyed recover_account, unwrapping it with
 * Parceler.
 */
package com.evrovex.ui.newpassword;

import android.os.Parcelable;

import com.evrovex.api.model.RecoverAccount;
import com.f2prateek.dart.Dart;

import org.parceler.Parcels;

public class NewPasswordActivity$$ExtraInjector {
    public static void inject(Dart.Finder finder, NewPasswordActivity target, Object source) {
        Object recoverAccount = finder.getExtra(source, "recover_account");
        // A missing extra throws instead of leaving the field null, because the field is required.
        if (recoverAccount == null) {
            throw new IllegalStateException("Required extra with key 'recover_account' for field 'recoverAccount' was not found. If this extra is optional add '@Nullable' annotation.");
        }
        target.recoverAccount = (RecoverAccount) Parcels.unwrap((Parcelable) recoverAccount);

    }
}
