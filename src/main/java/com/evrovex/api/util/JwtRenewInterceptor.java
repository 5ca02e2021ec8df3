package com.evrovex.api.util;

import com.evrovex.data.UserSession;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * This interceptor checks responses for renewed JWT tokens, and updates them accordingly.
 */
public class JwtRenewInterceptor implements Interceptor {

    private UserSession userSession;

    public JwtRenewInterceptor(UserSession userSession) {
        super();
        this.userSession = userSession;
    }

    /**
     * The header is read after proceed, so it comes from the response to this same call.
     */
    @Override public final Response intercept(Chain chain) throws IOException {

        Response response = chain.proceed(chain.request());
        // renew JWT or ignore
        String renewedJwt = response.header("x-jwt");
        // A missing header leaves the stored JWT as it is. The response is passed on unchanged
        // either way.
        if (null != renewedJwt)
            userSession.setAccessToken(renewedJwt);

        return response;
    }
}
