/*
 * Declares loading one ad's info into a listener, released again by detach.
 */
package com.evrovex.domain.interactor;

import com.evrovex.domain.listener.GetAdInfoListener;

public interface AdInfoInteractor extends BaseInteractor {

    void loadAdInfo(GetAdInfoListener listener, String adId);

    void detach();
}
