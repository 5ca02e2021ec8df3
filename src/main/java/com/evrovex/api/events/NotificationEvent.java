/*
 * Empty event type with no fields or behaviour.
 */
package com.evrovex.api.events;

public class NotificationEvent {
}
