package com.evrovex.domain.interactor;

import com.evrovex.domain.listener.GetAccountInfoListener;

/**
 * Loads the signed-in account's info; cancel() drops the listener.
 */
public interface GetAccountInfoInteractor extends BaseInteractor {

    void execute(GetAccountInfoListener listener);

    void cancel();
}
