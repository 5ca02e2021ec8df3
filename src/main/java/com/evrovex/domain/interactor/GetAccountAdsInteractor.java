package com.evrovex.domain.interactor;

import com.evrovex.domain.listener.GetAccountAdsListener;

/**
 * Loads the ads of the signed-in account.
 */
public interface GetAccountAdsInteractor extends BaseInteractor {

    void execute(GetAccountAdsListener listener);

    void cancel();
}
