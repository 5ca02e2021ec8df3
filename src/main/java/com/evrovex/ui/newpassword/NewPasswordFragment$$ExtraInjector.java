/*
 * Fills the fragment's recoverAccount from the source's recover_account entry, which is the key
 * newInstance writes into the arguments, unwrapping it with Parceler.
 */
package com.evrovex.ui.newpassword;

import android.os.Parcelable;

import com.evrovex.api.model.RecoverAccount;
import com.f2prateek.dart.Dart;

import org.parceler.Parcels;

public class NewPasswordFragment$$ExtraInjector {
    public static void inject(Dart.Finder finder, NewPasswordFragment target, Object source) {
        Object recoverAccount = finder.getExtra(source, "recover_account");
        // A missing entry throws instead of leaving the field null.
        if (recoverAccount == null) {
            throw new IllegalStateException("Required extra with key 'recover_account' for field 'recoverAccount' was not found. If this extra is optional add '@Nullable' annotation.");
        }
        target.recoverAccount = (RecoverAccount) Parcels.unwrap((Parcelable) recoverAccount);

    }
}
