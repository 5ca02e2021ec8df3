package com.evrovex.domain.interactor;

import com.evrovex.domain.listener.CreateRoomListener;

public interface CreateRoomInteractor extends BaseInteractor {
    void createRoom(CreateRoomListener listener, String senderName, int adId, String senderEmail,
                    String senderPhone, String senderMessage);

    void clear();
}
