/*
 * Hosts one AdDetailFragment in contentFrame for an Ad that each launcher puts under the "ad"
 * extra as a Parceler wrapper. onCreate reads the extras before building the fragment from the ad,
 * and on later intents onNewIntent reads them again and swaps the fragment only when the ad id
 * changes. Phone number picks that reach the activity as OnPhoneNumberSelectionListener are passed
 * on to the fragment found by its tag.
 */
package com.evrovex.ui.addetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityOptionsCompat;
import android.text.TextUtils;
import android.view.View;

import com.evrovex.R;
import com.evrovex.api.model.Ad;
import com.evrovex.ui.mvp.PresenterActivity;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

import org.parceler.Parcels;

public class AdDetailActivity extends PresenterActivity implements OnPhoneNumberSelectionListener {

    // Filled in by AdDetailActivity$$ExtraInjector from the "ad" extra
    Ad ad;

    @Override protected final int getLayoutResId() {
        return R.layout.activity_ad_detail;
    }

    /**
     * Plain start with no flags or animation; the ad travels wrapped because the extra must be a
     * Parcelable.
     */
    public static void launch(Context context, Ad ad) {
        Intent intent = new Intent(context, AdDetailActivity.class);
        intent.putExtra("ad", Parcels.wrap(ad));
        context.startActivity(intent);
    }

    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void launchWithTransition(Activity activity, View image, Ad ad) {
        Intent intent = new Intent(activity, AdDetailActivity.class);
        intent.putExtra("ad", Parcels.wrap(ad));
        if (image != null) {
            ActivityOptionsCompat options =
                    ActivityOptionsCompat.makeSceneTransitionAnimation(activity, image,
                            activity.getString(R.string.shared_ad_image));
            activity.startActivity(intent, options.toBundle());
        } else {
            activity.startActivity(intent);
        }
    }

    public static void launchClearTop(Context context, Ad ad) {
        Intent intent = new Intent(context, AdDetailActivity.class);
        intent.putExtra("ad", Parcels.wrap(ad));
        // If an instance is already in the task, the activities above it are cleared and that
        // instance gets the intent in onNewIntent instead of being created again; there another
        // ad replaces the one shown.
        int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        intent.setFlags(flags);
        context.startActivity(intent);
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the fragment is built, because newInstance(ad) below reads the field
        // this fills.
        injectExtras();
        // The Facebook SDK is initialized here, before the fragment's share button is set up in
        // its onViewCreated.
        FacebookSdk.sdkInitialize(this);
        AppEventsLogger.activateApp(this);
        // After recreation the fragment manager restores the existing fragment, so adding another
        // here would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.contentFrame, AdDetailFragment.newInstance(ad), AdDetailFragment.TAG)
                    .commit();
        }
    }


    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The same ad keeps its page as it is.
        String shownId = ad.getId();
        // Without setIntent, getIntent keeps returning the first intent, so the ad read next would
        // still be the old one.
        setIntent(intent);
        injectExtras();
        if (!TextUtils.equals(shownId, ad.getId())) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.contentFrame, AdDetailFragment.newInstance(ad), AdDetailFragment.TAG)
                    .commit();
        }
    }

    @Override public final void onPhoneNumberSelected(String number) {
        // Returns null when no fragment with that tag is attached, and then the pick is dropped.
        OnPhoneNumberSelectionListener listener =
                (OnPhoneNumberSelectionListener) getSupportFragmentManager().findFragmentByTag(
                        AdDetailFragment.TAG);
        if (listener != null) {
            listener.onPhoneNumberSelected(number);
        }
    }
}
