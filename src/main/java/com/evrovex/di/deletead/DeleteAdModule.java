/*
 * Holds the Ad being deleted and builds the delete-ad interactor and a presenter bound to that ad.
 */
package com.evrovex.di.deletead;

import com.evrovex.api.PigeonApi;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.api.model.Ad;
import com.evrovex.data.UserSession;
import com.evrovex.domain.interactor.DeleteAdInteractor;
import com.evrovex.domain.interactor.DeleteAdInteractorImpl;
import com.evrovex.ui.deletead.DeleteAdPresenter;

public class DeleteAdModule {
    /**
     * Package-private and reassignable; the ad factory reads it on each get, so changing it
     * affects later lookups.
     */
    Ad ad;
    public DeleteAdModule(Ad ad) {
        this.ad = ad;
    }

    static DeleteAdInteractor provideDeleteAdInteractor(PigeonApi pigeonApi, ErrorResponseFactory errorResponseFactory
            , UserSession userSession) {
        return new DeleteAdInteractorImpl(pigeonApi, errorResponseFactory, userSession);
    }

    static DeleteAdPresenter provideDeleteAdPresenter(DeleteAdInteractor deleteAdInteractor, Ad ad) {
        // The presenter takes the ad first, the reverse of this method's parameter order.
        return new DeleteAdPresenter(ad, deleteAdInteractor);
    }
}
