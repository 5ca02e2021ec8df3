package com.evrovex.api.model.push;

import com.evrovex.api.model.Notification;

/**
 * Push for an ad notification; adds the notification type and the ad's link and image URLs to the
 * generic fields.
 */
public class AdNotificationPush extends GenericPush {

    public Notification.NotificationType notificationType;
    public String adUrl;
    public String adImageUrl;

    public AdNotificationPush(String id, Notification.NotificationType notificationType, String title, String message, String adUrl, String adImageUrl) {
        super(id, title, message);
        this.notificationType = notificationType;
        this.adUrl = adUrl;
        this.adImageUrl = adImageUrl;
    }
}
