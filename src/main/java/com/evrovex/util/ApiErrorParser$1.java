package com.evrovex.util;

import com.evrovex.api.model.ApiError;
import com.google.gson.reflect.TypeToken;

/**
 * Subclassing TypeToken keeps ApiError as the generic type at runtime for Gson.
 */
public class ApiErrorParser$1 extends TypeToken<ApiError> {
    final ApiErrorParser parser;

    public ApiErrorParser$1(ApiErrorParser parser) {
        this.parser = parser;
    }
}
