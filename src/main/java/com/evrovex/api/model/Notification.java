/*
 * Holds one notification about an ad: ids, ad name and URL, type, message, timestamp, thumbnail
 * and a highlight flag. It is annotated with @Parcel so Notification$$Parcelable can copy its
 * package-private fields directly. Values arrive through the full constructor, or through the
 * no-arg constructor plus direct field writes by the parcel reader. Of its own methods, only
 * setHighlighted changes state afterwards.
 */
package com.evrovex.api.model;

import org.parceler.Parcel;

@Parcel
public class Notification {

    /**
     * Each constant carries a lowercase hyphenated code through getCode, for example AD_DELETED
     * gives ad-deleted. The parcel wrapper stores name() instead, so the two string forms are not
     * interchangeable.
     */
    public static enum NotificationType {
        AD_DELETED("ad-deleted"), AD_REFUSED("ad-refused"),
        AD_APPROVED("ad-approved"), AD_EXTENDED("ad-extended"), UNDEFINED("undefined");

        public String getCode() {
            return type;
        }

        public String type;

        NotificationType() {
        }

        NotificationType(String type) {
            this.type = type;
        }
    }


    String notificationId;
    String adName;
    NotificationType notificationType;
    long timestamp;
    Image thumbImage;
    String adId;
    String adUrl;
    String message;

    boolean isHighlighted = false;

    public Notification() {
    }

    public Notification(String notificationId, String adName, NotificationType notificationType, long timestamp, Image thumbImage, int highlightId, String adId, String adUrl, String mess) {
        this.notificationId = notificationId;
        this.adName = adName;
        this.notificationType = notificationType;
        this.timestamp = timestamp;
        this.thumbImage = thumbImage;
        this.adId = adId;
        this.adUrl = adUrl;
        this.message = mess;
        // highlightId 0 sets false and 1 sets true; any other value, such as 2, leaves
        // isHighlighted at its initial false.
        switch (highlightId) {
            case 0:
                isHighlighted = false;
                break;
            case 1:
                isHighlighted = true;
                break;
            default:
                break;
        }
    }

    public String getNotificationId() {
        return notificationId;
    }

    public String getAdName() {
        return adName;
    }

    public NotificationType getNotificationType() {
        return notificationType;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public Image getThumbImage() {
        return thumbImage;
    }

    public boolean isHighlighted() {
        return isHighlighted;
    }

    public void setHighlighted(boolean highlighted) {
        isHighlighted = highlighted;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public String getAdId() {
        return adId;
    }

    public String getMessage() {
        return message;
    }
}
