/*
 * String-keyed value map that a presenter fills in saveState. getBoolean returns false when a key
 * is absent, null or not a Boolean.
 */
package com.evrovex.ui.mvp;

import java.util.HashMap;

public class PresenterBundle {

    HashMap<String, Object> values = new HashMap<>();

    public final boolean getBoolean(String key) {
        Object value = values.get(key);

        if (value == null) {
            return false;
        }

        try {
            return (Boolean) value;
        } catch (ClassCastException e) {
            return false;
        }
    }
}
