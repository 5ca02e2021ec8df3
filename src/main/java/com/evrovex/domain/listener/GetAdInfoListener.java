package com.evrovex.domain.listener;

import com.evrovex.api.error.ErrorResponse;
import com.evrovex.api.model.Ad;

/**
 * Hears the loading of one ad.
 */
public interface GetAdInfoListener {

    default void onAdInfoLoading() {
    }

    void onAdInfoLoaded(Ad ad);

    void onAdInfoError(ErrorResponse error);
}
