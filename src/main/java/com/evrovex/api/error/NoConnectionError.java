/*
 * Error kind for a call that got no response. Its response is null.
 */
package com.evrovex.api.error;

public class NoConnectionError extends ErrorResponse {

    public NoConnectionError() {
        super(null);
    }
}
