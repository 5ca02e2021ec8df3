/*
 * Contract for opening a chat room about an ad with its seller, plus clear to drop the listener.
 */
package com.evrovex.domain.interactor;

import com.evrovex.domain.listener.CreateRoomListener;

public interface CreateRoomInteractor extends BaseInteractor {
    void createRoom(CreateRoomListener listener, String adId, int sellerId, String chatName,
                    String adTitle, String adImage);

    void clear();
}
