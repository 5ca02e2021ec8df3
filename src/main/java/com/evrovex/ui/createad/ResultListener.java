package com.evrovex.ui.createad;

/**
 * Told when an ad has been created, with the id of the category it was posted in.
 */
public interface ResultListener {
    void onAdCreated(int categoryId);
}
