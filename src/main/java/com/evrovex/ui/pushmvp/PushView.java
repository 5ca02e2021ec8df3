package com.evrovex.ui.pushmvp;

/**
 * Shows what arrives by push: the unread chat message count and new ad notifications. Calls may
 * come from a background thread.
 */
public interface PushView {

    void showUnreadMessageCount(int messageCount);

    void showUnreadAdNotifications();
}
