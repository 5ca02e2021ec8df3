/*
 * Hosts the forgot-password screen. start launches it with a plain intent that has no extras.
 * onCreate sets up the toolbar and puts a ForgotPasswordFragment into the content container.
 */
package com.evrovex.ui.forgotpassword;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evrovex.R;
import com.evrovex.ui.mvp.PresenterActivity;

public class ForgotPasswordActivity extends PresenterActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, ForgotPasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.content_container;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar();
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the existing fragment, and replacing it again would throw away that fragment's
        // state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_layout, ForgotPasswordFragment.newInstance()).commit();
        }
    }
}
