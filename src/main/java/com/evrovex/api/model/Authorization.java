/*
 * Pairs an access token with a refresh token; both fields are public and can change after
 * construction.
 */
package com.evrovex.api.model;

public class Authorization {

    public String accessToken;
    public String refreshToken;

    public Authorization(String accessToken, String refreshToken) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
    }
}
