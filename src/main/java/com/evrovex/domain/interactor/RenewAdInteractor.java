/*
 * Contract for renewing an ad per a chosen RenewOption, reporting to a detachable listener.
 */
package com.evrovex.domain.interactor;

import com.evrovex.api.model.Ad;
import com.evrovex.api.model.RenewOption;
import com.evrovex.domain.listener.RenewAdListener;

public interface RenewAdInteractor extends BaseInteractor {

    void renewAd(RenewAdListener listener, Ad ad, RenewOption renewOption);

    void clearListener();
}
