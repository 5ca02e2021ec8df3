/*
 * Stores a presenter's value map in an Android Bundle as a Serializable, under a key built from
 * the presenter id, and reads it back into a PresenterBundle.
 */
package com.evrovex.ui.mvp;

import android.os.Bundle;
import android.util.Log;

import java.io.Serializable;
import java.util.HashMap;

public class PresenterBundleUtils {

    private static final String TAG = PresenterBundleUtils.class.getSimpleName();

    /**
     * The key is this prefix plus the presenter id. For example, id 3 gives
     * "com.evrovex.ui.mvp.PresenterBundle-3", so several presenters can share one Bundle.
     */
    private static final String BUNDLE_KEY_PREFIX = PresenterBundle.class.getName() + "-";

    private PresenterBundleUtils() {
    }

    /**
     * Returns null when the Bundle is null, when the key is absent, or when the stored value is
     * not a HashMap; only the last case is logged. Callers pass that null on to restoreState.
     */
    public static PresenterBundle loadPresenterBundle(Bundle bundle, long presenterId) {
        HashMap<String, Object> bundleMap = null;

        if (bundle != null) {
            try {
                String key = BUNDLE_KEY_PREFIX + presenterId;

                bundleMap = (HashMap<String, Object>) bundle.getSerializable(key);
            } catch (ClassCastException e) {
                Log.e(TAG, "", e);
            }
        }

        PresenterBundle presenterBundle = null;

        if (bundleMap != null) {
            presenterBundle = new PresenterBundle();
            presenterBundle.values = bundleMap;
        }

        return presenterBundle;
    }

    public static void savePresenterBundle(Bundle bundle, PresenterBundle presenterBundle, long presenterId) {
        String key = BUNDLE_KEY_PREFIX + presenterId;
        // The map is serialized whole, so each stored value must itself be Serializable for the
        // Bundle to be written out.
        Serializable serializable = presenterBundle.values;

        bundle.putSerializable(key, serializable);
    }
}
