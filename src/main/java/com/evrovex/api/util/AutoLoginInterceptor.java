/*
 * Sends each request, and when a logged-in session gets 401 or 403 back, logs in again with the
 * stored phone and password, saves the new access token and resends the request once with a fresh
 * Authorization header. The login client is built lazily on the first failure and kept in fields
 * for later calls.
 */
package com.evrovex.api.util;

import com.evrovex.ArotApplication;
import com.evrovex.api.PigeonApi;
import com.evrovex.api.deserializer.AuthorizationDeserializer;
import com.evrovex.api.model.Authorization;
import com.evrovex.data.UserSession;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class AutoLoginInterceptor implements Interceptor {

    private Gson gson;
    private PigeonApi pigeonApi;
    private UserSession userSession;

    public AutoLoginInterceptor(UserSession userSession) {
        this.userSession = userSession;
    }

    @Override
    public final okhttp3.Response intercept(Chain chain) throws IOException {

        // The request is always sent once first; the login path runs only after its response code
        // is known.
        okhttp3.Response response = chain.proceed(chain.request());
        Request request = chain.request();

        // On an authorization failure, log in again with the stored credentials and retry once
        if (userSession.isLoggedIn()) {
            // Only these two codes trigger a login; any other code, or a session that is not
            // logged in, returns the first response as it is.
            if (response.code() == 401 || response.code() == 403) {

                String loginPhone = userSession.getLoginPhone();
                String password = userSession.getPassword();
                String credential = AuthorizationUtil.buildBasicAuthorization(loginPhone, password);

                // The login client gets only a logging interceptor, not this one, so a failing
                // login call cannot re-enter this method.
                if (pigeonApi == null) {
                    Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                            .baseUrl(ArotApplication.hostFor("https://api.classifieds.example/pigeon/v1/"));

                    HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
                    httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    builder.addInterceptor(httpLoggingInterceptor);

                    retrofitBuilder = retrofitBuilder
                            .client(builder.build())
                            .addConverterFactory(ScalarsConverterFactory.create());

                    if (gson == null) {
                        gson = new GsonBuilder()
                                .registerTypeAdapter(Authorization.class, new AuthorizationDeserializer())
                                .create();
                    }
                    retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));

                    pigeonApi = retrofitBuilder.build().create(PigeonApi.class);
                }
                // Runs synchronously on the interceptor's thread.
                retrofit2.Response callback = pigeonApi.loginAccount(credential).execute();

                // A non-2xx login result skips the retry, and the original 401 or 403 response is
                // returned.
                if (callback.raw().isSuccessful()) {

                    Authorization authorization = (Authorization) callback.body();
                    userSession.setAccessToken(authorization.accessToken);

                    // Rebuilds the request with the same method and body but the header from the
                    // just-updated session.
                    request = request.newBuilder()
                            .header("Authorization", userSession.getAuthorizationHeader())
                            .method(request.method(), request.body())
                            .build();

                    // The first response is closed before the retry so its body and connection are
                    // released.
                    response.close();
                    // The retried response is returned without checking its code, so there is
                    // never a second login attempt.
                    response = chain.proceed(request);
                }
            }
        }

        return response;
    }
}
