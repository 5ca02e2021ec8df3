package com.evrovex.api.model.push;

import com.evrovex.api.model.Notification;

/**
 * Push for an ad notification; adds the notification type, the ad's link and image URLs and the ad
 * and owner ids to the generic fields.
 */
public class AdNotificationPush extends GenericPush {

    public Notification.NotificationType notificationType;
    public String adUrl;
    public String adImageUrl;
    /** The ad and its owner's account, which the renew route of an extended ad needs. */
    public String adId;
    public String accountId;

    public AdNotificationPush(String id, Notification.NotificationType notificationType, String title, String message, String adUrl, String adImageUrl) {
        super(id, title, message);
        this.notificationType = notificationType;
        this.adUrl = adUrl;
        this.adImageUrl = adImageUrl;
    }
}
