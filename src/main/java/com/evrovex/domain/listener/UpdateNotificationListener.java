package com.evrovex.domain.listener;

/**
 * Hears the marking of a notification as read.
 */
public interface UpdateNotificationListener {

    void clearPendingHighlight();
}
