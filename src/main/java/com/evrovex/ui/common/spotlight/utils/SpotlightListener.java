package com.evrovex.ui.common.spotlight.utils;

/**
 * Told when the user dismisses a spotlight by touching it, with the spotlight's usage id.
 */
public interface SpotlightListener {
    void onUserClicked(String usageId);
}
