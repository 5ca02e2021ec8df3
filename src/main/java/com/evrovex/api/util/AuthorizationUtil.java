/*
 * Builds an HTTP Basic header value from the Base64 of "email:password" with the line breaks
 * removed.
 */
package com.evrovex.api.util;

import android.util.Base64;

public final class AuthorizationUtil {

    public static String buildBasicAuthorization(String email, String password) {
        String plainCredentials = email + ":" + password;
        // Base64.DEFAULT wraps long output and appends a newline, so each newline is stripped to
        // keep the header on one line.
        String encodedCredentials = Base64.encodeToString(plainCredentials.getBytes(), Base64.DEFAULT).replace("\n", "");
        return "Basic " + encodedCredentials;
    }
}
