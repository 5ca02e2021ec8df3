/*
 * Hosts the delete-account screen. start launches it, and onCreate sets up the toolbar and puts a
 * DeleteAccountFragment into the container of the single-fragment layout, tagged with the
 * fragment's class name.
 */
package com.evrovex.ui.deleteaccount;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evrovex.R;
import com.evrovex.ui.mvp.PresenterActivity;

public class DeleteAccountActivity extends PresenterActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupToolbar();
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the existing fragment, and adding it again would create a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, DeleteAccountFragment.newInstance(),
                            DeleteAccountFragment.className).commit();
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, DeleteAccountActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_fragment;
    }
}
