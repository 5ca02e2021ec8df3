/*
 * Error kind made for an HTTP 409 reply. It keeps the response.
 */
package com.evrovex.api.error;

import retrofit2.Response;

public class ConflictError extends ErrorResponse {

    public ConflictError(Response<?> response) {
        super(response);
    }
}
