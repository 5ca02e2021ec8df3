/*
 * Icepick bundler that stores any Parceler-annotated object in a Bundle by wrapping it as a
 * Parcelable, and unwraps it on restore.
 */
package com.evrovex.util;

import android.os.Bundle;

import icepick.Bundler;

import org.parceler.Parcels;

public class ParcelerBundler implements Bundler<Object> {
    @Override public void put(String key, Object value, Bundle bundle) {
        bundle.putParcelable(key, Parcels.wrap(value));
    }

    @Override public Object get(String key, Bundle bundle) {
        return Parcels.unwrap(bundle.getParcelable(key));
    }
}
