package com.evrovex.domain.listener;

import com.evrovex.api.error.ErrorResponse;
import com.evrovex.api.model.Ad;
import java.util.List;

/**
 * Hears the reloading of the first page of ads.
 */
public interface RefreshAdListener {

    void onRefreshRequested();

    void onRefreshedAds(List<Ad> ads);

    void onRefreshError(ErrorResponse error);

    void onRefreshEmpty();
}
