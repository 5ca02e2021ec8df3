/*
 * Hosts the verification step. start wraps a RecoverAccount with Parceler into the recover_account
 * extra and launches the activity. onCreate sets up the toolbar and puts a
 * ForgotPasswordVerificationFragment, built from the recoverAccount field, into the content
 * container.
 */
package com.evrovex.ui.forgotpasswordverification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evrovex.R;
import com.evrovex.api.model.RecoverAccount;
import com.evrovex.ui.mvp.PresenterActivity;

import org.parceler.Parcels;

public class ForgotPasswordVerificationActivity extends PresenterActivity {

    /**
     * Filled from the recover_account extra by ForgotPasswordVerificationActivity$$ExtraInjector.
     * It must be set before onCreate reads it to build the fragment.
     */
    RecoverAccount recoverAccount;

    public static void start(Context context, RecoverAccount recoverAccount) {
        Intent intent = new Intent(context, ForgotPasswordVerificationActivity.class);
        intent.putExtra("recover_account", Parcels.wrap(recoverAccount));
        context.startActivity(intent);
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.content_container;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar();
        // This runs only on first creation. On recreation the restored fragment keeps the
        // arguments it was created with.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.content_layout,
                ForgotPasswordVerificationFragment.newInstance(recoverAccount)).commit();
        }
    }
}
