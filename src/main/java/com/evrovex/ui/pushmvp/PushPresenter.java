/*
 * Forwards the two repositories' change callbacks to PushView and offers a direct read of the
 * current unread message count. No state is kept beyond the injected repositories and the view.
 */
package com.evrovex.ui.pushmvp;

import com.evrovex.api.model.push.AdNotificationPush;
import com.evrovex.data.UnreadAdNotificationsRepository;
import com.evrovex.data.UnreadMessagesRepository;

/**
 * Passes push arrivals to the view. The host registers this presenter with both repositories while
 * it is shown.
 */
public class PushPresenter implements UnreadMessagesRepository.Listener, UnreadAdNotificationsRepository.Listener {

    public UnreadMessagesRepository unreadMessagesRepository;
    public UnreadAdNotificationsRepository unreadAdNotificationsRepository;
    private final PushView view;

    public PushPresenter(UnreadMessagesRepository unreadMessagesRepository,
                         UnreadAdNotificationsRepository unreadAdNotificationsRepository,
                         PushView view) {
        this.unreadMessagesRepository = unreadMessagesRepository;
        this.unreadAdNotificationsRepository = unreadAdNotificationsRepository;
        this.view = view;
    }

    /**
     * Reads the count on demand from the repository. The callbacks below fire only when something
     * changes.
     */
    public int getUnreadMessageCount() {
        return unreadMessagesRepository.getUnreadCount();
    }

    @Override
    public void onUnreadMessagesChanged(int unreadCount) {
        view.showUnreadMessageCount(unreadCount);
    }

    @Override
    public void onAdNotificationReceived(AdNotificationPush notification) {
        // The push payload is dropped. The view only learns that something new arrived.
        view.showUnreadAdNotifications();
    }
}
