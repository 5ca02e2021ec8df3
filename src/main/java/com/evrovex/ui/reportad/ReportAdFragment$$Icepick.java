/*
 * Saves the fragment's complaint-type list to a Bundle and restores it when the fragment is
 * recreated, using ParcelerBundler under a key prefixed with this class's name. Superclass state
 * is written before the list and restored after it.
 */
package com.evrovex.ui.reportad;

import android.os.Bundle;

import com.evrovex.api.model.ComplainType;
import com.evrovex.util.ParcelerBundler;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportAdFragment$$Icepick<T extends ReportAdFragment> extends Injector.Object<T> {
    private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
    private static final Injector.Helper H;

    static {
        BUNDLERS.put("complainTypes", new ParcelerBundler());
        H = new Injector.Helper("com.evrovex.ui.reportad.ReportAdFragment$$Icepick.", BUNDLERS);
    }

    @Override
    public void restore( T target,  Bundle state) {
        // With no saved state, the field keeps its initial empty list.
        if (state == null) {
            return;
        }
        target.complainTypes = (List<ComplainType>) H.getWithBundler(state, "complainTypes");
        super.restore(target, state);
    }

    @Override
    public void save( T target,  Bundle state) {
        super.save(target, state);
        H.putWithBundler(state, "complainTypes", target.complainTypes);
    }
}
