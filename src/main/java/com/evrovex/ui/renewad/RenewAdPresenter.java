package com.evrovex.ui.renewad;

import com.evrovex.api.error.ErrorResponse;
import com.evrovex.api.model.Ad;
import com.evrovex.api.model.RenewOption;
import com.evrovex.api.model.UpdatedAd;
import com.evrovex.domain.interactor.AdInfoInteractor;
import com.evrovex.domain.interactor.RenewAdInteractor;
import com.evrovex.domain.listener.GetAdInfoListener;
import com.evrovex.domain.listener.RenewAdListener;
import com.evrovex.ui.mvp.BasePresenter;

/**
 * Loads the ad named by its id, then publishes it for another 30 days or closes it with the
 * chosen reason. A reattached view gets the loaded ad, the running request or the last load error
 * again.
 */
public class RenewAdPresenter extends BasePresenter<RenewAdView> implements GetAdInfoListener, RenewAdListener {

    private final AdInfoInteractor adInfoInteractor;
    private final RenewAdInteractor renewAdInteractor;

    /**
     * Handed over by RenewAdFragment, since RenewAdModule keeps the id to itself.
     */
    private String adId;
    private Ad ad;
    private RenewOption renewOption;
    private ErrorResponse lastError;

    public RenewAdPresenter(AdInfoInteractor adInfoInteractor, RenewAdInteractor renewAdInteractor) {
        this.adInfoInteractor = adInfoInteractor;
        this.renewAdInteractor = renewAdInteractor;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    @Override public void attachView(RenewAdView view) {
        super.attachView(view);
        if (ad != null) {
            view.showAd(ad);
        }
        if (adInfoInteractor.isInProgress() || renewAdInteractor.isInProgress()) {
            view.showLoading();
        } else if (lastError != null) {
            view.showLoadError(lastError);
        } else if (ad == null) {
            adInfoInteractor.loadAdInfo(this, adId);
        }
    }

    @Override public void destroy() {
        super.destroy();
        adInfoInteractor.detach();
        renewAdInteractor.clearListener();
    }

    public void retry() {
        lastError = null;
        adInfoInteractor.loadAdInfo(this, adId);
    }

    /**
     * Does nothing until the ad has loaded.
     */
    public void renewAd(RenewOption renewOption) {
        if (ad == null) {
            return;
        }
        this.renewOption = renewOption;
        renewAdInteractor.renewAd(this, ad, renewOption);
    }

    // ====== GetAdInfoListener ======

    @Override public void onAdInfoLoading() {
        if (view != null) {
            view.showLoading();
        }
    }

    @Override public void onAdInfoLoaded(Ad ad) {
        this.ad = ad;
        lastError = null;
        if (view != null) {
            view.hideLoading();
            view.showAd(ad);
        }
    }

    @Override public void onAdInfoError(ErrorResponse errorResponse) {
        lastError = errorResponse;
        if (view != null) {
            view.hideLoading();
            view.showLoadError(errorResponse);
        }
    }

    // ====== RenewAdListener ======

    @Override public void onRenewLoading() {
        if (view != null) {
            view.showLoading();
        }
    }

    /**
     * A closed (deleted) ad reports a null updatedAd.
     */
    @Override public void onAdUpdated(UpdatedAd updatedAd) {
        if (view != null) {
            view.hideLoading();
            view.showRenewSuccess(renewOption);
        }
    }

    @Override public void onRenewFailed() {
        if (view != null) {
            view.hideLoading();
            view.showRenewError();
        }
    }
}
