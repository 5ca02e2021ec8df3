/*
 * Callbacks DeleteAdPresenter uses to draw the ad, the loading state and the delete outcome.
 */
package com.evrovex.ui.deletead;

import com.evrovex.api.model.Ad;

public interface DeleteAdView {

    void showAd(Ad ad);

    void showLoading();

    void hideLoading();

    void showDeleteSuccess();

    void showDeleteError();
}
