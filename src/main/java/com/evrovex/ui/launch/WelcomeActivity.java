/*
 * Splash screen that shows WelcomeFragment and, after two seconds, finishes itself. It opens the
 * walkthrough if that has not been completed, and the home screen otherwise. The delayed launch is
 * a Runnable posted on a Handler, and it is removed on back press and on destroy so it does not
 * run after the splash is gone.
 */
package com.evrovex.ui.launch;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.evrovex.ArotApplication;
import com.evrovex.R;
import com.evrovex.ui.home.HomeActivity;
import com.evrovex.ui.mvp.PresenterActivity;
import com.evrovex.ui.walkthrough.WalkThroughActivity;

public class WelcomeActivity extends PresenterActivity {

    private Handler handler;
    private Runnable launchRunnable;

    @Override
    protected final int getLayoutResId() {
        return R.layout.single_fragment_activity_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, WelcomeFragment.newInstance(), WelcomeFragment.TAG)
                    .commit();
        }
        handler = new Handler();
        launchRunnable = new Runnable() {
            @Override
            public void run() {
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(WelcomeActivity.this);
                ArotApplication.getInstance(WelcomeActivity.this);
                // A missing preference reads as false, so a first launch goes to the walkthrough.
                boolean walkThroughCompleted = sharedPreferences.getBoolean(ArotApplication.walkThroughKey(), false);
                if (!walkThroughCompleted) {
                    WalkThroughActivity.start(WelcomeActivity.this);
                } else {
                    HomeActivity.start(WelcomeActivity.this);
                }
                finish();
            }
        };
        handler.postDelayed(launchRunnable, 2000);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        handler.removeCallbacks(launchRunnable);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(launchRunnable);
        super.onDestroy();
    }
}
