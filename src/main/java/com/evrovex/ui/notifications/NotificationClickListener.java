/*
 * Callback through which a list row reports a tapped notification and its adapter position.
 */
package com.evrovex.ui.notifications;

import com.evrovex.api.model.Notification;

public interface NotificationClickListener {
    void onNotificationClick(Notification notification, int position);
}
