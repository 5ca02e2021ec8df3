/*
 * Error kind for a reply whose error body names invalid fields. It keeps the set of field names
 * the factory parsed.
 */
package com.evrovex.api.error;

import java.util.Set;

import retrofit2.Response;

public class ValidationError extends ErrorResponse {

    public final Set<String> invalidFields;

    public ValidationError(Response<?> response, Set<String> invalidFields) {
        super(response);
        this.invalidFields = invalidFields;
    }
}
