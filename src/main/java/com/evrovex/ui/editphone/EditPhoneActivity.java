/*
 * Hosts the phone-number change screen: start launches this activity, which uses a
 * single-container layout, sets up the toolbar and places an EditPhoneFragment in the container.
 */
package com.evrovex.ui.editphone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evrovex.R;
import com.evrovex.ui.mvp.PresenterActivity;

public class EditPhoneActivity extends PresenterActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, EditPhoneActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar();
        // Only on a fresh start; after recreation the fragment manager restores the existing
        // fragment, so adding another would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, EditPhoneFragment.newInstance(), EditPhoneFragment.TAG)
                    .commit();
        }
    }
}
