// Stand-in for play-services-analytics com.google.android.gms.analytics.Tracker
// (the served play-services-analytics aar carries no classes).
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Records every hit sent through it in memory, in order; getSentHits() reads them back. */
public class Tracker {
    private final String trackingId;
    private final List<Map<String, String>> sentHits = new ArrayList<Map<String, String>>();

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<String, String>(params);
        hit.put("&tid", trackingId);
        synchronized (sentHits) {
            sentHits.add(Collections.unmodifiableMap(hit));
        }
    }

    public List<Map<String, String>> getSentHits() {
        synchronized (sentHits) {
            return new ArrayList<Map<String, String>>(sentHits);
        }
    }
}
