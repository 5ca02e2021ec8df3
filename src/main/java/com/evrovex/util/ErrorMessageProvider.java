/*
 * Maps an ErrorResponse to a user message by its exact runtime class, so subclasses don't match
 * and unknown classes give null.
 */
package com.evrovex.util;

import com.evrovex.api.error.ErrorResponse;

import java.util.Map;

public class ErrorMessageProvider {
    private Map<Class, String> messagesByType;

    public ErrorMessageProvider(Map<Class, String> messagesByType) {
        this.messagesByType = messagesByType;
    }

    public final String getMessage(ErrorResponse errorResponse) {
        return messagesByType.get(errorResponse.getClass());
    }
}
