package com.evrovex.domain.listener;

import com.evrovex.api.error.ErrorResponse;
import com.evrovex.api.model.Ad;
import java.util.List;

/**
 * Hears the loading of a page of ads.
 */
public interface LoadAdsListener {

    void onLoadAdsStarted();

    void onAdsLoaded(List<Ad> ads);

    void onLoadAdsError(ErrorResponse error);

    void onDataUnavailable();
}
