/*
 * Declares the injection entry point for the notifications fragment.
 */
package com.evrovex.di.notifications;

import com.evrovex.ui.notifications.NotificationsFragment;

public interface NotificationsComponent {
    void inject(NotificationsFragment notificationsFragment);
}
