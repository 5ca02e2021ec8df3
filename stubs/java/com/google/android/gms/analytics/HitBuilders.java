// Stand-in for play-services-analytics com.google.android.gms.analytics.HitBuilders
// (the served play-services-analytics aar carries no classes).
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/** Builds hits as the parameter maps Tracker.send takes (Measurement Protocol keys). */
public class HitBuilders {

    /** An event hit: category, action and label. */
    public static class EventBuilder {
        private final Map<String, String> params = new HashMap<String, String>();

        public EventBuilder() {
            params.put("&t", "event");
        }

        public EventBuilder setCategory(String category) {
            params.put("&ec", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            params.put("&ea", action);
            return this;
        }

        public EventBuilder setLabel(String label) {
            params.put("&el", label);
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<String, String>(params);
        }
    }
}
