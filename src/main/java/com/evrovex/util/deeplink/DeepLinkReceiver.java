/*
 * Turns each deep-link result broadcast into a Google Analytics event in category Deep Link, with
 * action Successful or Failure and the link URI as label. It reads the extras that
 * DeepLinkDelegate.sendResultBroadcast writes and gets its Tracker from the application object.
 */
package com.evrovex.util.deeplink;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evrovex.ArotApplication;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class DeepLinkReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The cast requires the application object to be an ArotApplication; otherwise onReceive
        // throws ClassCastException.
        Tracker analyticsTracker = ((ArotApplication) context.getApplicationContext()).getTracker();

        // A broadcast without this extra defaults to false and is logged as a failure.
        boolean successful = intent.getBooleanExtra("com.airbnb.deeplinkdispatch.EXTRA_SUCCESSFUL", false);
        if (successful) {
            analyticsTracker.send(new HitBuilders.EventBuilder().setCategory("Deep Link")
                    .setAction("Successful")
                    .setLabel(intent.getStringExtra(
                            "com.airbnb.deeplinkdispatch.EXTRA_URI"))
                    .build());
        } else {
            analyticsTracker.send(new HitBuilders.EventBuilder().setCategory("Deep Link")
                    .setAction("Failure")
                    .setLabel(intent.getStringExtra(
                            "com.airbnb.deeplinkdispatch.EXTRA_URI"))
                    .build());
        }
    }
}
