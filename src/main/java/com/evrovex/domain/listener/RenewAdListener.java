package com.evrovex.domain.listener;

import com.evrovex.api.model.UpdatedAd;

/**
 * Hears the update of an ad: an edit, a renewal or a removal with a reason.
 */
public interface RenewAdListener {

    void onRenewLoading();

    /**
     * The ad was updated; null when it was removed.
     */
    void onAdUpdated(UpdatedAd ad);

    default void onAdRenewed() {
    }

    default void onRenewFailed() {
    }
}
