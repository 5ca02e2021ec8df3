/*
 * Declares loading one ad's details into a listener, which detach later releases.
 */
package com.evrovex.domain.interactor;

import com.evrovex.domain.listener.GetAdDetailListener;

public interface AdDetailsInteractor extends BaseInteractor {

    void loadAdDetail(GetAdDetailListener listener, String adId);

    void detach();
}
