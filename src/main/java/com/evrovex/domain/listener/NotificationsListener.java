package com.evrovex.domain.listener;

import com.evrovex.api.error.ErrorResponse;
import com.evrovex.api.model.Notification;
import java.util.List;

/**
 * Hears the loading of the signed-in user's notifications.
 */
public interface NotificationsListener {

    void onNotificationsLoaded(List<Notification> notifications);

    void onNotificationsError(ErrorResponse response);
}
