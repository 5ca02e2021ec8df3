/*
 * Reads the field names listed in a validation error response, from either of two layouts its meta
 * object may use.
 */
package com.evrovex.api.model;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ApiError {

    List<ApiError.Error> errors;

    /**
     * Collects into a new HashSet, so a field named by several errors appears once, and a null
     * errors list gives an empty set rather than null.
     */
    public final Set<String> getValidationFields() {
        Set<String> invalidFields = new HashSet<>();
        if (errors == null){
            return invalidFields;
        }
        for (Error error : errors) {
            ApiError.Error.Meta meta = error.meta;
            if (meta != null) {
                ApiError.Error.Meta.Validation validation = meta.validation;
                // When meta.validation is present, its errors are used and the continue skips
                // meta.validationErrors entirely, even if validation.errors is null; only when
                // validation is absent is the flat list read.
                if (validation != null) {
                    List<ApiError.Error.Meta.Validation.ValidationError> validationError = validation.errors;
                    if (validationError != null) {
                        for (ApiError.Error.Meta.Validation.ValidationError invalidField : validationError) {
                            invalidFields.add(invalidField.field);
                        }
                    }
                    continue;
                }
                List<ApiError.Error.Meta.Validation.ValidationError> validationErrors = meta.validationErrors;
                if (validationErrors != null) {
                    for (ApiError.Error.Meta.Validation.ValidationError invalidField : validationErrors) {
                        invalidFields.add(invalidField.field);
                    }
                }
            }
        }
        return invalidFields;
    }

    public static class Error {

        ApiError.Error.Meta meta;

        public static class Meta {
            Validation validation;
            List<Validation.ValidationError> validationErrors;

            public static class Validation {
                List<Validation.ValidationError> errors;

                public static class ValidationError {
                    String field;
                }
            }

        }

    }
}
