package com.evrovex.ui.renewad;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evrovex.R;
import com.evrovex.ui.mvp.PresenterActivity;

/**
 * Hosts RenewAdFragment for the ad whose id arrives in the "ad_id" extra, for example from an
 * "ad expiring" notification.
 */
public class RenewAdActivity extends PresenterActivity {

    // Filled in by RenewAdActivity$$ExtraInjector from the "ad_id" extra
    String adId;

    public static void start(Context context, String adId) {
        Intent intent = new Intent(context, RenewAdActivity.class);
        // The key must match the one RenewAdActivity$$ExtraInjector reads.
        intent.putExtra("ad_id", adId);
        context.startActivity(intent);
    }

    @Override protected final int getLayoutResId() {
        return R.layout.activity_fragment;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar();

        // After a restore the fragment manager already holds the fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, RenewAdFragment.newInstance(adId))
                    .commit();
        }
    }
}
