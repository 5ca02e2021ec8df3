/*
 * Holds one state string for an ad; nothing here sets it, since there is no setter.
 */
package com.evrovex.api.model;

public class AdLife {

    String state;

    public String getState() {
        return state;
    }
}
