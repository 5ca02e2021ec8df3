/*
 * Error kind made for an HTTP 401 reply. It keeps the response.
 */
package com.evrovex.api.error;

import retrofit2.Response;

public class UnauthorizedError extends ErrorResponse {

    public UnauthorizedError(Response<?> response) {
        super(response);
    }
}
