/*
 * Error kind for a reply other than 401 or 409 whose body names no invalid fields.
 */
package com.evrovex.api.error;

import retrofit2.Response;

public class GenericError extends ErrorResponse {

    public GenericError(Response<?> response) {
        super(response);
    }
}
