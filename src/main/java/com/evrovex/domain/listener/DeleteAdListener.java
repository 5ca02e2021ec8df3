package com.evrovex.domain.listener;

/**
 * Hears the removal of an ad.
 */
public interface DeleteAdListener {

    void onDeleteStarted();

    void onDeleteSuccess();

    void onDeleteFailure();
}
