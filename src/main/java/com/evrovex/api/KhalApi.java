/*
 * Retrofit call that fetches the app configuration, parsed by KhalConfigDeserializer.
 */
package com.evrovex.api;

import com.evrovex.api.model.KhalConfig;

import retrofit2.Call;
import retrofit2.http.GET;

public interface KhalApi {

    @GET("config")
    Call<KhalConfig> getAppConfig();
}
