/*
 * Links DeleteAdView to DeleteAdInteractor. deleteAd passes this presenter as the listener, and
 * the interactor's callbacks toggle loading and report success or failure on the view. attachView
 * redraws the ad and, if a delete is still running, the loading state, so a re-attached view
 * catches up. destroy also clears the interactor.
 */
package com.evrovex.ui.deletead;

import com.evrovex.api.model.Ad;
import com.evrovex.api.model.RemovalReason;
import com.evrovex.domain.interactor.DeleteAdInteractor;
import com.evrovex.domain.listener.DeleteAdListener;
import com.evrovex.ui.mvp.BasePresenter;

public class DeleteAdPresenter extends BasePresenter implements DeleteAdListener {

    private DeleteAdInteractor interactor;
    private Ad ad;

    @Override public final void attachView(Object view) {
        super.attachView(view);
        ((DeleteAdView) view).showAd(ad);
        // Without this, a view attached mid-request would show content while the request runs; the
        // later success or failure callback hides loading again.
        if (interactor.isInProgress()) {
            ((DeleteAdView) view).showLoading();
        }
    }

    public DeleteAdPresenter(Ad ad, DeleteAdInteractor interactor) {
        this.ad = ad;
        this.interactor = interactor;
    }

    public final void deleteAd(RemovalReason reason) {
        // The ad is fixed at construction; only the reason varies per call, so a retry targets the
        // same ad.
        interactor.deleteAd(this, ad, reason);
    }

    @Override public final void onDeleteStarted() {
        ((DeleteAdView) view).showLoading();
    }

    /**
     * Results that arrive while no view is attached are dropped; the view then gets no success or
     * error.
     */
    @Override public final void onDeleteSuccess() {
        if (view != null) {
            ((DeleteAdView) view).hideLoading();
            ((DeleteAdView) view).showDeleteSuccess();
        }
    }

    @Override public final void onDeleteFailure() {
        if (view != null) {
            ((DeleteAdView) view).hideLoading();
            ((DeleteAdView) view).showDeleteError();
        }
    }

    @Override public final void destroy() {
        super.destroy();
        interactor.clear();
    }
}
