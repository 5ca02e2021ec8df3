/*
 * Sorts a failed call into one ErrorResponse kind and attaches a localized default message to it.
 * Statuses 401 and 409 map straight to their kinds. For any other status the error body's
 * validation fields decide the kind, and a call that got no response becomes NoConnectionError.
 * Messages are looked up by the error's class in a map built once from string resources.
 */
package com.evrovex.api.error;

import android.content.Context;

import com.evrovex.R;
import com.evrovex.api.model.ApiError;
import com.evrovex.util.ApiErrorParser;
import com.evrovex.util.ErrorMessageProvider;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Turns a failed call into the ErrorResponse kind the screens react to, with its default message.
 */
public class ErrorResponseFactory {

    private final ApiErrorParser apiErrorParser;
    private final ErrorMessageProvider errorMessageProvider;

    public ErrorResponseFactory(Context context) {
        apiErrorParser = new ApiErrorParser(new Gson());
        Map<Class, String> messagesByType = new HashMap<>();
        messagesByType.put(NoConnectionError.class, context.getString(R.string.error_response_no_connection));
        messagesByType.put(GenericError.class, context.getString(R.string.error_response_generic));
        messagesByType.put(UnauthorizedError.class, context.getString(R.string.error_response_unauthorized));
        messagesByType.put(ConflictError.class, context.getString(R.string.error_response_conflict));
        messagesByType.put(ValidationError.class, context.getString(R.string.error_response_validation));
        errorMessageProvider = new ErrorMessageProvider(messagesByType);
    }

    public ErrorResponse createFromResponse(Response<?> response) {
        ErrorResponse errorResponse;
        // A 401 reply, for example, becomes UnauthorizedError without its body being read.
        if (response.code() == 401) {
            errorResponse = new UnauthorizedError(response);
        } else if (response.code() == 409) {
            errorResponse = new ConflictError(response);
        } else {
            // Any other status, such as 400 or 500, reads the error body. A non-empty set of
            // fields gives ValidationError and an empty set gives GenericError.
            Set<String> invalidFields = parseApiError(response).getValidationFields();
            if (invalidFields.isEmpty()) {
                errorResponse = new GenericError(response);
            } else {
                errorResponse = new ValidationError(response, invalidFields);
            }
        }
        errorResponse.setErrorMessage(errorMessageProvider.getMessage(errorResponse));
        return errorResponse;
    }

    /**
     * For a call that produced no HTTP response at all, so no response is kept.
     */
    public ErrorResponse createFromFailure() {
        ErrorResponse errorResponse = new NoConnectionError();
        errorResponse.setErrorMessage(errorMessageProvider.getMessage(errorResponse));
        return errorResponse;
    }

    private ApiError parseApiError(Response<?> response) {
        ApiError apiError = null;
        ResponseBody errorBody = response.errorBody();
        if (errorBody != null) {
            try {
                // string() consumes the body, so each response can be parsed only once. An
                // unreadable or malformed body falls back to an empty ApiError.
                apiError = apiErrorParser.gson.fromJson(errorBody.string(), ApiError.class);
            } catch (IOException | JsonParseException e) {
                apiError = null;
            }
        }
        // Gson returns null for an empty body, so a missing body, an empty one and a failed parse
        // all end in a new ApiError.
        return apiError != null ? apiError : new ApiError();
    }
}
