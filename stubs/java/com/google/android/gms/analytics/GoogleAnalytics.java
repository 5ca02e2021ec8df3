// Stand-in for play-services-analytics com.google.android.gms.analytics.GoogleAnalytics
// (the served play-services-analytics aar carries no classes).
package com.google.android.gms.analytics;

import android.content.Context;

/** Hands out the app's trackers. Nothing is sent anywhere: each Tracker keeps its hits. */
public final class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
