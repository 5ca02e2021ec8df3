/*
 * Screen for setting a new password. start packs the RecoverAccount into the intent, and onCreate
 * reads it back and hosts NewPasswordFragment.
 */
package com.evrovex.ui.newpassword;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evrovex.R;
import com.evrovex.api.model.RecoverAccount;
import com.evrovex.ui.mvp.PresenterActivity;

import org.parceler.Parcels;

public class NewPasswordActivity extends PresenterActivity {

    public static void start(Context context, RecoverAccount recoverAccount) {
        final Intent intent = new Intent(context, NewPasswordActivity.class);

        intent.putExtra("recover_account", Parcels.wrap(recoverAccount));

        context.startActivity(intent);
    }

    RecoverAccount recoverAccount;

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_new_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first, so the presenter cache exists before any restored fragment
        // attaches.
        super.onCreate(savedInstanceState);

        injectExtras();


        // On recreation the FragmentManager restores the fragment itself, so adding it again would
        // stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, NewPasswordFragment.newInstance(recoverAccount), NewPasswordFragment.TAG)
                    .commit();
        }
    }
}
