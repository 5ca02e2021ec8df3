package com.evrovex.ui.common;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.evrovex.R;
import com.f2prateek.dart.Dart;

import butterknife.ButterKnife;
import icepick.Icepick;

/**
 * Base of every screen: sets the layout from getLayoutResId(), injects the intent extras (Dart),
 * binds the views (ButterKnife) and restores and saves the @State fields (Icepick).
 */
public abstract class BaseActivity extends AppCompatActivity {

    @LayoutRes
    protected abstract int getLayoutResId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are injected before anything else, so subclasses can read them right after
        // super.onCreate.
        injectExtras();
        Icepick.restoreInstanceState(this, savedInstanceState);
        setContentView(getLayoutResId());
        ButterKnife.bind(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    /**
     * Reads the intent extras into the @InjectExtra fields. An activity without an extra injector
     * is left as it is.
     */
    protected void injectExtras() {
        Dart.inject(this);
    }

    /**
     * Uses the layout's toolbar (id toolbar) as the action bar, with an up arrow that goes back.
     */
    protected void setupToolbar() {
        setUpToolbarWithoutBack();
        showBackButton();
    }

    /**
     * Uses the layout's toolbar (id toolbar) as the action bar. A layout without one keeps the
     * theme's action bar.
     */
    protected void setUpToolbarWithoutBack() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }

    /**
     * Shows the up arrow on the action bar; pressing it acts as the back button.
     */
    protected void showBackButton() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
