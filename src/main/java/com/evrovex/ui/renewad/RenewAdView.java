package com.evrovex.ui.renewad;

import com.evrovex.api.error.ErrorResponse;
import com.evrovex.api.model.Ad;
import com.evrovex.api.model.RenewOption;

/**
 * Screen operations that RenewAdPresenter drives: the ad summary, progress, and the outcome of
 * loading the ad and of renewing or closing it.
 */
public interface RenewAdView {

    void showAd(Ad ad);

    void showLoading();

    void hideLoading();

    void showLoadError(ErrorResponse errorResponse);

    void showRenewSuccess(RenewOption renewOption);

    void showRenewError();
}
