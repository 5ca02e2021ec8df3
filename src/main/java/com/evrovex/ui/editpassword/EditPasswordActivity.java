/*
 * Hosts the password-change screen. start launches it with no extras. onCreate adds an
 * EditPasswordFragment under EditPasswordFragment.TAG to the container, but only on first
 * creation, since a recreated activity gets its fragment back from the fragment manager.
 */
package com.evrovex.ui.editpassword;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evrovex.R;
import com.evrovex.ui.mvp.PresenterActivity;

public class EditPasswordActivity extends PresenterActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, EditPasswordActivity.class);
        context.startActivity(intent);
    }

    @Override protected final int getLayoutResId() {
        return R.layout.activity_fragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar();

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, EditPasswordFragment.newInstance(),
                            EditPasswordFragment.TAG)
                    .commit();
        }
    }
}
