/*
 * Notification helpers: map a type key to its enum, wrap a quoted segment of text in HTML bold
 * tags, and tell which types leave an ad active.
 */
package com.evrovex.util;

import com.evrovex.api.model.Notification;

public class NotificationsUtil {
    public static Notification.NotificationType parseNotificationType(String key) {
        // Unknown keys give UNDEFINED; a null key throws, as a switch on a String does.
        switch (key) {
            case "ad-approved":
                return Notification.NotificationType.AD_APPROVED;
            case "ad-refused":
                return Notification.NotificationType.AD_REFUSED;
            case "ad-extended":
                return Notification.NotificationType.AD_EXTENDED;
            case "ad-deleted":
                return Notification.NotificationType.AD_DELETED;
        }

        return Notification.NotificationType.UNDEFINED;
    }

    public static String formatBoldSegment(String input) {
        // With three or more parts, Ad "Bike" approved becomes Ad <b>Bike</b> approved, with
        // backslashes then removed; parts after a third quote are not included.
        String[] inputs = input.split("\"");
        if (inputs.length >= 3) {
            input =  inputs[0] +
            "<b>"+inputs[1]+"</b>" + inputs[2];
            return input.replace("\\", "");
        }

        return input;
    }

    public static boolean isAdActive(Notification.NotificationType type) {
        return type == Notification.NotificationType.AD_APPROVED ||
                type == Notification.NotificationType.AD_EXTENDED;
    }
}
