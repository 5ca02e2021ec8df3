/*
 * Hosts the report-an-ad screen: start wraps the ad into the intent, and onCreate places a
 * ReportAdFragment built from that ad in the container.
 */
package com.evrovex.ui.reportad;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.evrovex.R;
import com.evrovex.api.model.Ad;
import com.evrovex.ui.mvp.PresenterActivity;

import org.parceler.Parcels;

public class ReportAdActivity extends PresenterActivity {

	/**
	 * Set from the 'ad' extra by ReportAdActivity$$ExtraInjector.
	 */
	Ad ad;

	public static void start(Context context, Ad ad) {
		Intent intent = new Intent(context, ReportAdActivity.class);
		intent.putExtra("ad", Parcels.wrap(ad));
		context.startActivity(intent);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_fragment;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupToolbar();

		// When the activity is recreated, the fragment manager brings back the existing fragment,
		// so a new one is added only the first time.
		if (savedInstanceState == null) {
			FragmentManager fragmentManager = getSupportFragmentManager();
			fragmentManager.beginTransaction()
				.replace(R.id.container,
					ReportAdFragment.newInstance(ad),
					ReportAdFragment.fragmentTag)
				.commit();
		}
	}
}
