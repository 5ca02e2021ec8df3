/*
 * Hosts LegalInformationFragment under a toolbar; start launches it from a given Context.
 */
package com.evrovex.ui.legalinformation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evrovex.R;
import com.evrovex.ui.common.BaseActivity;

public class LegalInformationActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, LegalInformationActivity.class));
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.single_fragment_activity_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar();
        // Only on first creation; after recreation the fragment manager restores the existing
        // fragment, and replacing it would throw that one away for a new instance.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, new LegalInformationFragment())
                    .commit();
        }
    }
}
