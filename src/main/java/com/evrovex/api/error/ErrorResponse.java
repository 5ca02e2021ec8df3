/*
 * Base error kind. It holds the failed response, which is null for connection failures, and a
 * message set after construction.
 */
package com.evrovex.api.error;

import retrofit2.Response;

public class ErrorResponse {

    /**
     * Stays null until a caller sets it. Both ErrorResponseFactory methods set it before
     * returning.
     */
    private String errorMessage;
    private Response<?> response;

    public ErrorResponse(Response<?> response) {
        this.response = response;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public Response<?> getResponse() {
        return response;
    }
}
