/*
 * Hosts the login screen. Two static helpers start it, either plainly or for a result. On first
 * creation it places a single LoginFragment in the container view, and that fragment then drives
 * the whole login flow.
 */
package com.evrovex.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evrovex.R;
import com.evrovex.ui.mvp.PresenterActivity;

public class LoginActivity extends PresenterActivity {

    /**
     * CLEAR_TOP together with SINGLE_TOP reuses a LoginActivity already in the task and drops the
     * activities above it, rather than stacking a second login screen.
     */
    public static void start(Context context) {
        final Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    public static void startForResult(Activity activity) {
        final Intent intent = new Intent(activity, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The caller receives request code 103 in onActivityResult. LoginFragment sets RESULT_OK
        // only when such a caller exists.
        activity.startActivityForResult(intent, 103);
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupToolbar();

        // After recreation the fragment manager restores the existing fragment, so it is added
        // only when there is no saved state; otherwise a duplicate would appear.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container,
                            LoginFragment.newInstance())
                    .commit();
        }
    }
}
