package com.evrovex.ui.walkthrough;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evrovex.R;
import com.evrovex.ui.common.BaseActivity;

/**
 * First-run walkthrough. It only hosts WalkThroughFragment, which pages through the screens and
 * leaves for home on the last one.
 */
public class WalkThroughActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, WalkThroughActivity.class));
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.single_fragment_activity_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment, so it is added only the first
        // time.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, WalkThroughFragment.newInstance())
                    .commit();
        }
    }
}
