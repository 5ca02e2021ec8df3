/*
 * Contract for marking one notification on the server; unlike its siblings it has no
 * clearListener.
 */
package com.evrovex.domain.interactor;

import com.evrovex.api.model.Notification;
import com.evrovex.domain.listener.UpdateNotificationListener;

public interface UpdateNotificationInteractor extends BaseInteractor {

    void updateNotification(Notification notification, UpdateNotificationListener listener);
}
