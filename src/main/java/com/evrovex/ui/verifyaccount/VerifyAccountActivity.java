/*
 * Screen that hosts the account verification form. start() launches it with no extras. onCreate
 * sets up the toolbar without a back button and places a VerifyAccountFragment in the content
 * holder.
 */
package com.evrovex.ui.verifyaccount;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;

import com.evrovex.R;
import com.evrovex.ui.mvp.PresenterActivity;

public class VerifyAccountActivity extends PresenterActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, VerifyAccountActivity.class);
        context.startActivity(intent);
    }

    @LayoutRes @Override
    protected final int getLayoutResId() {
        return R.layout.activity_toolbar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpToolbarWithoutBack();
        // This runs only on first creation. After a configuration change the fragment manager
        // restores the fragment already in place.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.content_holder, VerifyAccountFragment
                    .newInstance()).commit();
        }
    }
}
