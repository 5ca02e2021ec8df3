/*
 * Contract for removing an ad with a stated removal reason, plus clear to drop the listener.
 */
package com.evrovex.domain.interactor;

import com.evrovex.api.model.Ad;
import com.evrovex.api.model.RemovalReason;
import com.evrovex.domain.listener.DeleteAdListener;

public interface DeleteAdInteractor extends BaseInteractor {
    void deleteAd(DeleteAdListener listener, Ad ad, RemovalReason removalReason);

    void clear();
}
