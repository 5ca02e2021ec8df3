package com.evrovex.domain.listener;

import com.evrovex.api.model.AdLife;

/**
 * Hears the loading of an ad's life state.
 */
public interface GetAdDetailListener {

    void onAdLifeLoaded(AdLife adLife);

    /**
     * The state could not be had; the ad is taken as still being processed.
     */
    void onAdProcessing();
}
