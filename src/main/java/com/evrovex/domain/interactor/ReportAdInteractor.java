/*
 * Contract for reporting an ad with a complaint type and reason text to a detachable listener.
 */
package com.evrovex.domain.interactor;

import com.evrovex.api.model.Ad;
import com.evrovex.api.model.ComplainType;
import com.evrovex.domain.listener.ReportAdListener;

public interface ReportAdInteractor extends BaseInteractor {

    void reportAd(ReportAdListener reportAdListener, Ad ad, ComplainType type, String reason);

    void clearListener();
}
