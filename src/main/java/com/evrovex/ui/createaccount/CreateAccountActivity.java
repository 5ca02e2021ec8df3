/*
 * Screen that hosts the account-creation form: start launches it, and onCreate sets up the toolbar
 * and places a CreateAccountFragment in the fragment container, but only on first creation.
 */
package com.evrovex.ui.createaccount;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.evrovex.R;
import com.evrovex.ui.mvp.PresenterActivity;

public class CreateAccountActivity extends PresenterActivity {
    public static void start(@NonNull final Context context) {
        context.startActivity(new Intent(context, CreateAccountActivity.class));
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_create_account;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupToolbar();

        // After recreation the fragment manager restores the earlier fragment with its saved
        // state, and replacing it again would throw that state away.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, CreateAccountFragment.newInstance()).commit();
        }
    }
}
