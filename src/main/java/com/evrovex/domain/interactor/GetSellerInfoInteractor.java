/*
 * Contract for loading one seller's info by id with a detachable listener.
 */
package com.evrovex.domain.interactor;

import com.evrovex.domain.listener.GetSellerInfoListener;

public interface GetSellerInfoInteractor extends BaseInteractor {

    void loadSellerInfo(GetSellerInfoListener listener, String sellerId);

    void detachListener();
}
