/*
 * Hosts the ad-deletion screen. start packs the Ad into an "ad" extra through Parceler and
 * launches the activity. onCreate then puts a DeleteAdFragment, built from the ad field, into the
 * container.
 */
package com.evrovex.ui.deletead;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evrovex.R;
import com.evrovex.api.model.Ad;
import com.evrovex.ui.mvp.PresenterActivity;

import org.parceler.Parcels;

public class DeleteAdActivity extends PresenterActivity {

    /**
     * DeleteAdActivity$$ExtraInjector fills this from the "ad" extra; onCreate passes it on to the
     * fragment.
     */
    Ad ad;

    public static void start(Context context, Ad ad) {
        Intent intent = new Intent(context, DeleteAdActivity.class);
        intent.putExtra("ad", Parcels.wrap(ad));
        context.startActivity(intent);
    }

    @Override protected final int getLayoutResId() {
        return R.layout.activity_fragment;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar();

        // On recreation the fragment manager restores the existing fragment, so replacing it again
        // would throw away its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, DeleteAdFragment.newInstance(ad))
                    .commit();
        }
    }

}
