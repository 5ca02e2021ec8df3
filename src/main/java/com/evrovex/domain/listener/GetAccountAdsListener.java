package com.evrovex.domain.listener;

import com.evrovex.api.model.Ad;
import java.util.List;

/**
 * Hears the loading of the signed-in account's own ads.
 */
public interface GetAccountAdsListener {

    void onAdsLoading();

    void onAdsLoaded(List<Ad> result);

    void onAdsError();
}
