package com.evrovex.ui.createad;

/**
 * Receives the request code a result belongs to; no result data is passed.
 */
public interface ResultListener {
    void onResult(int requestCode);
}
