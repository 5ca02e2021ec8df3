/*
 * Contract for loading notifications into a listener and detaching it before results arrive.
 */
package com.evrovex.domain.interactor;

import com.evrovex.domain.listener.NotificationsListener;

public interface NotificationsInteractor extends BaseInteractor {

    void loadNotifications(NotificationsListener listener);

    void clearListener();
}
